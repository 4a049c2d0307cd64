// Stand-in for an obfuscated AdMob SDK internal: the SDK's stored settings; u(idless) records the
// "idless" setting.
package v0;

public final class t1_2 {
    private boolean idless;

    public void u(boolean idless) {
        this.idless = idless;
    }
}
