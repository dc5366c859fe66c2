package cielo.sdk.monitoring

/**
 * Each call builds a new JalvaRoEventTracker, and that default constructor creates a fresh
 * underlying tracker too.
 */
fun defaultEventTracker(): EventTracker = JalvaRoEventTracker()
