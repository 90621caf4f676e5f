// Stand-in for the data store's state holder (obfuscated): j() reads the state, n() sets it.
package L;

public final class StateHolder {
    private Y_2 state = new Z_2();

    public Y_2 j() {
        return state;
    }

    public void n(Y_2 state) {
        this.state = state;
    }
}
