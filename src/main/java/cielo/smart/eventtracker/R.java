package cielo.smart.eventtracker;

public final class R {
    private R() {}
}
