package com.brinono.lio.uriappclient.domain

import cielo.orders.domain.SubAcquirer

// Valid when a copy can be made without throwing; null counts as valid.
fun SubAcquirer?.isValid(): Boolean {
    // Catches Throwable, so errors as well as exceptions make it false.
    return try {
        this?.copy()
        true
    } catch (t: Throwable) {
        false
    }
}
