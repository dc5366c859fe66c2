/*
 * Declares an empty AppCompatActivity subclass with no members or behavior of its own.
 */
package com.brinono.lio.uriappclient.activities

import androidx.appcompat.app.AppCompatActivity

class TestResultActivity : AppCompatActivity()
