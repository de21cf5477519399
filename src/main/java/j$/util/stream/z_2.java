/*
 * Stores a stage's kind in u and its argument in v, and Z0 switches on u to choose which object to
 * build from this stage and the downstream one.
 */
package j$.util.stream;

final class z_2 extends i2_2 {
    // Selects which sink Z0 builds for this stage.
    public final int u;
    final Object v;

    public z_2(c_2 upstream, int flags, int opFlags, Object argument, int kind) {
        super(upstream, opFlags);
        this.u = kind;
        this.v = argument;
    }

    @Override
    final r2_2 Z0(int flags, r2_2 downstream) {
        // Kinds 0 to 3 each map to a fixed type and constant; any other value, such as 7 or -1,
        // falls to the default, which builds d2_2 with 1 where kind 3 uses 0.
        switch (this.u) {
            case 0:
                return new x_2(this, downstream, 1);
            case 1:
                return new e0_2(this, downstream, 4);
            case 2:
                return new p0(this, downstream, 2);
            case 3:
                return new d2_2(this, downstream, 0);
            default:
                return new d2_2(this, downstream, 1);
        }
    }
}
