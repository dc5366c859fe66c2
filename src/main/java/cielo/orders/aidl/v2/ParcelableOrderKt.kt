package cielo.orders.aidl.v2
