/*
 * Checks how an AdsComponent's getters hand out objects. Each of the ten getters in the first
 * array must return the same non-null instance on repeated calls. Each of the four in the second
 * must build a new instance on every call.
 */
package ads.injection;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.zzbos;
import com.google.android.gms.internal.ads.zzchd;
import java.util.function.Supplier;
import org.junit.Test;

public class AdsComponentTest {
    @Test
    public void scopedGettersShareAndBuiltGettersAreFresh() {
        // The fourth constructor argument is null here; every getter listed must still succeed
        // without it.
        AdsComponent c = new AdsComponent(new AdsParentComponent(), new zzbos(), new zzchd(), null);
        Supplier<?>[] shared = {
            c::zzagr, c::zzafq, c::zzafr, c::zzafs, c::zzafu, c::zzags, c::zzahr, c::zzahs,
            c::zzahi, c::zzaft
        };
        for (Supplier<?> g : shared) {
            Object o = g.get();
            assertNotNull(o);
            // Same object on a second call means the getter keeps and reuses its first result.
            assertSame(o, g.get());
        }
        Supplier<?>[] fresh = {c::zzafw, c::zzaht, c::zzafv, c::zzahq};
        for (Supplier<?> g : fresh) {
            Object o = g.get();
            assertNotNull(o);
            // A distinct object on a second call means the getter constructs a new one each time.
            assertNotSame(o, g.get());
        }
    }
}
