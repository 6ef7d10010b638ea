// Stand-in for the ad SDK's parent component.
package ads.injection;

import com.google.android.gms.internal.ads.zzbxy;
import com.google.android.gms.internal.ads.zzeps;
import java.util.HashSet;

public class AdsParentComponent {
    static zzeps o = Object::new, l = zzbxy::new, s = HashSet::new;
    public zzeps appContextProvider = o, contextProvider = o, sessionSupportProvider = o,
            bannerConfigProvider = o, bannerOptionsProvider = o, reportingConfigProvider = o,
            eventDispatcherProvider = o, listenerHubProvider = o,
            adapterListenerProvider = l, sharedAdapterListenerProvider = l, loadListenerProvider = l,
            sharedLoadListenerProvider = l, trackerProvider = l, sharedTrackerProvider = l,
            pipelineListenerProvider = l, sharedPipelineListenerProvider = l,
            defaultPipelineListenerProvider = l, extraPipelineListenerProvider = l,
            interstitialListenerSetProvider = s, sharedInterstitialListenerSetProvider = s,
            assetListenerSetProvider = s, adapterListenerSetProvider = s,
            sharedAdapterListenerSetProvider = s, loadListenerSetProvider = s,
            sharedLoadListenerSetProvider = s, trackerSetProvider = s, sharedTrackerSetProvider = s,
            renderListenerSetProvider = s, pipelineListenerSetProvider = s,
            sharedPipelineListenerSetProvider = s, defaultPipelineListenerSetProvider = s,
            interceptorListenerSetProvider = s, videoLifecycleCallbackSetProvider = s,
            timerListenerSetProvider = s, headerListenerSetProvider = s, cookieListenerSetProvider = s;
    public Settings adSettings = new Settings();
    public Root rootComponent = new Root();

    public static class Settings {
        public Object zzals() { return new Object(); }
    }

    public static class Root {
        public zzeps d = o, f = o, h = o, l = o, v = o, z = o, B = o, C = o, D = o, W = o, Y = o,
                Z = o, a0 = o, b0 = o, f0 = o;
    }
}
