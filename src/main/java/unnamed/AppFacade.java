/*
 * Holds a context handed to the superclass and exposes typed getters, each returning the result of
 * one call on the inherited field a. The b and a overrides both forward to a.e().
 */
package unnamed;

public class AppFacade extends rv0 implements tv0 {
    public AppFacade(tu0 c) {
        super(c);
        n30.j(c);
    }

    public yy0 getStorage() {
        return a.C();
    }

    public lt0 getLocationProvider() {
        return a.I();
    }

    public jx0 getSensorManager() {
        return a.O();
    }

    public sx0 getAudioFocus() {
        return a.P();
    }

    public mt0 getNetworkMonitor() {
        return a.R();
    }

    public cw0 getPreferences() {
        return a.F();
    }

    public xo0 getAccountStore() {
        return a.S();
    }

    @Override
    public void b() {
        a.e().b();
    }

    @Override
    public void a() {
        a.e().a();
    }

    public void fail() {
        a.s();
        throw null;
    }
}
