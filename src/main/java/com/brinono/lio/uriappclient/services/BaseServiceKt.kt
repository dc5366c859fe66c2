package com.brinono.lio.uriappclient.services
