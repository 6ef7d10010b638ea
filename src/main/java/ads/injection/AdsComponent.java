/*
 * Builds the object graph for one ad session and hands out its finished parts. The constructor
 * turns the parent component, objects reached through its rootComponent, adConfig and adSession
 * into a chain of zzeps providers, each built from providers assigned before it. Single providers
 * are gathered into sets through zzepo builders, and those sets feed the handler objects that the
 * overridden accessors return. Four stores made per instance (adStateStore, signalStore,
 * slotRegistry, requestTracker) are passed into several providers, so those providers share one
 * copy each. Every accessor reads provider fields that the constructor assigns, so none may run
 * before construction has finished.
 */
package ads.injection;

import android.view.View;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzp;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.internal.ads.zzaij;
import com.google.android.gms.internal.ads.zzamq;
import com.google.android.gms.internal.ads.zzawq;
import com.google.android.gms.internal.ads.zzawu;
import com.google.android.gms.internal.ads.zzbdv;
import com.google.android.gms.internal.ads.zzbjv;
import com.google.android.gms.internal.ads.zzbjz;
import com.google.android.gms.internal.ads.zzbka;
import com.google.android.gms.internal.ads.zzbkf;
import com.google.android.gms.internal.ads.zzbkg;
import com.google.android.gms.internal.ads.zzbki;
import com.google.android.gms.internal.ads.zzbkj;
import com.google.android.gms.internal.ads.zzbkl;
import com.google.android.gms.internal.ads.zzbkm;
import com.google.android.gms.internal.ads.zzbkn;
import com.google.android.gms.internal.ads.zzbko;
import com.google.android.gms.internal.ads.zzbkp;
import com.google.android.gms.internal.ads.zzbkq;
import com.google.android.gms.internal.ads.zzbks;
import com.google.android.gms.internal.ads.zzbkw;
import com.google.android.gms.internal.ads.zzbob;
import com.google.android.gms.internal.ads.zzbor;
import com.google.android.gms.internal.ads.zzbos;
import com.google.android.gms.internal.ads.zzbot;
import com.google.android.gms.internal.ads.zzbou;
import com.google.android.gms.internal.ads.zzbov;
import com.google.android.gms.internal.ads.zzbow;
import com.google.android.gms.internal.ads.zzbox;
import com.google.android.gms.internal.ads.zzboy;
import com.google.android.gms.internal.ads.zzbpp;
import com.google.android.gms.internal.ads.zzbpq;
import com.google.android.gms.internal.ads.zzbpr;
import com.google.android.gms.internal.ads.zzbps;
import com.google.android.gms.internal.ads.zzbpt;
import com.google.android.gms.internal.ads.zzbpu;
import com.google.android.gms.internal.ads.zzbpv;
import com.google.android.gms.internal.ads.zzbpx;
import com.google.android.gms.internal.ads.zzbpy;
import com.google.android.gms.internal.ads.zzbpz;
import com.google.android.gms.internal.ads.zzbqa;
import com.google.android.gms.internal.ads.zzbqb;
import com.google.android.gms.internal.ads.zzbqc;
import com.google.android.gms.internal.ads.zzbqe;
import com.google.android.gms.internal.ads.zzbqf;
import com.google.android.gms.internal.ads.zzbqg;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbqi;
import com.google.android.gms.internal.ads.zzbqj;
import com.google.android.gms.internal.ads.zzbqk;
import com.google.android.gms.internal.ads.zzbql;
import com.google.android.gms.internal.ads.zzbqm;
import com.google.android.gms.internal.ads.zzbqu;
import com.google.android.gms.internal.ads.zzbqv;
import com.google.android.gms.internal.ads.zzbra;
import com.google.android.gms.internal.ads.zzbrp;
import com.google.android.gms.internal.ads.zzbrq;
import com.google.android.gms.internal.ads.zzbrr;
import com.google.android.gms.internal.ads.zzbrt;
import com.google.android.gms.internal.ads.zzbru;
import com.google.android.gms.internal.ads.zzbrv;
import com.google.android.gms.internal.ads.zzbry;
import com.google.android.gms.internal.ads.zzbsb;
import com.google.android.gms.internal.ads.zzbsf;
import com.google.android.gms.internal.ads.zzbsg;
import com.google.android.gms.internal.ads.zzbsi;
import com.google.android.gms.internal.ads.zzbsj;
import com.google.android.gms.internal.ads.zzbsl;
import com.google.android.gms.internal.ads.zzbsm;
import com.google.android.gms.internal.ads.zzbsn;
import com.google.android.gms.internal.ads.zzbso;
import com.google.android.gms.internal.ads.zzbsp;
import com.google.android.gms.internal.ads.zzbsu;
import com.google.android.gms.internal.ads.zzbsv;
import com.google.android.gms.internal.ads.zzbtd;
import com.google.android.gms.internal.ads.zzbte;
import com.google.android.gms.internal.ads.zzbtg;
import com.google.android.gms.internal.ads.zzbtj;
import com.google.android.gms.internal.ads.zzbtr;
import com.google.android.gms.internal.ads.zzbtw;
import com.google.android.gms.internal.ads.zzbtx;
import com.google.android.gms.internal.ads.zzbty;
import com.google.android.gms.internal.ads.zzbub;
import com.google.android.gms.internal.ads.zzbul;
import com.google.android.gms.internal.ads.zzbvp;
import com.google.android.gms.internal.ads.zzbvr;
import com.google.android.gms.internal.ads.zzbvs;
import com.google.android.gms.internal.ads.zzbvt;
import com.google.android.gms.internal.ads.zzbvv;
import com.google.android.gms.internal.ads.zzbvw;
import com.google.android.gms.internal.ads.zzbvz;
import com.google.android.gms.internal.ads.zzbxm;
import com.google.android.gms.internal.ads.zzbxr;
import com.google.android.gms.internal.ads.zzbxu;
import com.google.android.gms.internal.ads.zzbxv;
import com.google.android.gms.internal.ads.zzbxx;
import com.google.android.gms.internal.ads.zzbxy;
import com.google.android.gms.internal.ads.zzbxz;
import com.google.android.gms.internal.ads.zzbyc;
import com.google.android.gms.internal.ads.zzbyd;
import com.google.android.gms.internal.ads.zzbye;
import com.google.android.gms.internal.ads.zzbyf;
import com.google.android.gms.internal.ads.zzbyg;
import com.google.android.gms.internal.ads.zzbyi;
import com.google.android.gms.internal.ads.zzbym;
import com.google.android.gms.internal.ads.zzbyn;
import com.google.android.gms.internal.ads.zzbyt;
import com.google.android.gms.internal.ads.zzbzd;
import com.google.android.gms.internal.ads.zzbzf;
import com.google.android.gms.internal.ads.zzbzg;
import com.google.android.gms.internal.ads.zzbzh;
import com.google.android.gms.internal.ads.zzbzi;
import com.google.android.gms.internal.ads.zzbzj;
import com.google.android.gms.internal.ads.zzbzk;
import com.google.android.gms.internal.ads.zzbzl;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzbzn;
import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.internal.ads.zzbzp;
import com.google.android.gms.internal.ads.zzbzq;
import com.google.android.gms.internal.ads.zzbzr;
import com.google.android.gms.internal.ads.zzbzs;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzbzu;
import com.google.android.gms.internal.ads.zzbzv;
import com.google.android.gms.internal.ads.zzbzy;
import com.google.android.gms.internal.ads.zzcah;
import com.google.android.gms.internal.ads.zzcaj;
import com.google.android.gms.internal.ads.zzcak;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcam;
import com.google.android.gms.internal.ads.zzcao;
import com.google.android.gms.internal.ads.zzcgz;
import com.google.android.gms.internal.ads.zzcha;
import com.google.android.gms.internal.ads.zzchc;
import com.google.android.gms.internal.ads.zzchd;
import com.google.android.gms.internal.ads.zzche;
import com.google.android.gms.internal.ads.zzchg;
import com.google.android.gms.internal.ads.zzchm;
import com.google.android.gms.internal.ads.zzcho;
import com.google.android.gms.internal.ads.zzchr;
import com.google.android.gms.internal.ads.zzcie;
import com.google.android.gms.internal.ads.zzcih;
import com.google.android.gms.internal.ads.zzcii;
import com.google.android.gms.internal.ads.zzcij;
import com.google.android.gms.internal.ads.zzcik;
import com.google.android.gms.internal.ads.zzckd;
import com.google.android.gms.internal.ads.zzcke;
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzcvc;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzcvw;
import com.google.android.gms.internal.ads.zzcwb;
import com.google.android.gms.internal.ads.zzdmu;
import com.google.android.gms.internal.ads.zzdmz;
import com.google.android.gms.internal.ads.zzdnj;
import com.google.android.gms.internal.ads.zzdnv;
import com.google.android.gms.internal.ads.zzdny;
import com.google.android.gms.internal.ads.zzdqm;
import com.google.android.gms.internal.ads.zzdqo;
import com.google.android.gms.internal.ads.zzdws;
import com.google.android.gms.internal.ads.zzdwt;
import com.google.android.gms.internal.ads.zzepg;
import com.google.android.gms.internal.ads.zzepo;
import com.google.android.gms.internal.ads.zzeps;
import com.google.android.gms.internal.ads.zzqr;
import com.google.android.gms.internal.ads.zzqu;
import com.google.android.gms.internal.ads.zzva;

import java.util.Set;

import org.json.JSONObject;

/**
 * Implements the zzche accessors on top of the provider fields below; in the shown code each field
 * is assigned exactly once, all inside the constructor.
 */
public final class AdsComponent extends zzche {
    /**
     * Supplies many shared providers directly and more through its rootComponent; the constructor
     * dereferences it from its first provider onward, so it must not be null.
     */
    public final AdsParentComponent parentComponent;
    /**
     * Feeds the zzbor, zzbow, zzbot and zzbou factories during wiring, and zzahq reads it again
     * directly on every call.
     */
    public final zzbos adConfig;
    /**
     * Passed to the zzbz* factories and to zzcgz-based wiring through policyProvider; zzahq also
     * calls zzaim on it and passes it to zzbzh, zzbzp and zzbzn each time.
     */
    public final zzchd adSession;
    /**
     * Created per component and handed only to the zzbpy factory that builds
     * headerManagerProvider.
     */
    public final zzbpv slotRegistry;
    /**
     * Created per component and handed only to the zzbrq factory that builds
     * headerBuilderProvider.
     */
    public final zzbrr requestTracker;
    /**
     * One instance shared by three providers: listenerProvider (zzbqm), cacheProvider (zzbql) and
     * storageProvider (zzbqf).
     */
    public final zzbpx adStateStore = new zzbpx();
    /**
     * Used only as the first argument of zzcij.zza when interstitialProvider is built.
     */
    public final zzcik signalStore = new zzcik();
    /**
     * Built first from adConfig, because most later factories take it as an input.
     */
    public zzeps<zzdmu> requestInfoProvider;
    public zzeps<zzbxy<zzbsp>> listenerProvider;
    /**
     * Declared with the raw zzeps type, so its element type is unchecked when it is passed to
     * zzbqm and zzbql.
     */
    public zzeps signalProvider;
    public zzeps<zzbxy<zzbsp>> interstitialProvider;
    public zzeps<Set<zzbxy<zzbsp>>> interstitialSetProvider;
    public zzeps<zzbul> videoProvider;
    public zzeps<zzamq> mediaProvider;
    public zzeps<zzbkg> loaderProvider;
    /**
     * Assigned inside the argument list that builds interstitialProvider, not on a line of its
     * own; scriptProvider reads it later.
     */
    public zzeps<zzbdv> sessionProvider;
    public zzeps<zzcii> senderProvider;
    public zzeps<Set<zzbxy<zzbsp>>> listenerSetProvider;
    /**
     * Assigned inside the expression that builds listenerSetProvider, so it is set before
     * eventSetProvider, permissionProvider, headerSetProvider and overlayProvider read it.
     */
    public zzeps<zzbki> requestProvider;
    public zzeps<zzbjz> responseProvider;
    public zzeps<JSONObject> jsonProvider;
    public zzeps<zzqr> tokenProvider;
    public zzeps<zzbso> soundProvider;
    public zzeps<zzbxy<zzbru>> videoListenerProvider;
    public zzeps<zzdnj> networkProvider;
    public zzeps<zzdnv> connectivityProvider;
    public zzeps<zzdmz> networkFactory;
    public zzeps<View> viewProvider;
    public zzeps<zzbjv> bannerProvider;
    public zzeps<zzbxy<zzbru>> bannerListenerProvider;
    public zzeps<zzcke> nativeProvider;
    public zzeps<zzbxy<zzbsm>> nativeListenerProvider;
    public zzeps<zzbxy<zzbsm>> nativeAdProvider;
    public zzeps<zzbxy<zzbub>> assetProvider;
    public zzeps<Set<zzbxy<zzbub>>> assetSetProvider;
    public zzeps<zzbtw> imageProvider;
    public zzeps<zzbxy<zzbsm>> mediaViewProvider;
    public zzeps<zzbxy<zzbsm>> eventProvider;
    public zzeps<Set<zzbxy<zzbsm>>> eventSetProvider;
    public zzeps<Set<zzbxy<zzbsm>>> adapterProvider;
    public zzeps<zzbsl> adapterInfoProvider;
    public zzeps<zzbqu> rewardProvider;
    public zzeps<Set<zzbxy<zzbru>>> rewardSetProvider;
    public zzeps<zzawu> reportProvider;
    public zzeps<View> adViewProvider;
    /**
     * Separate from parentComponent.contextProvider, which many factories take; this one is built
     * from reportProvider and adViewProvider and is read by loadProvider and by zzahq.
     */
    public zzeps<zzcal> contextProvider;
    public zzeps<zzbxy<zzbru>> loadProvider;
    public zzeps<Set<zzbxy<zzbru>>> adapterSetProvider;
    public zzeps<zzbsu> eventHandlerProvider;
    public zzeps<zzbxy<zzva>> clickProvider;
    public zzeps<zzbxy<zzva>> impressionProvider;
    public zzeps<zzbxy<zzva>> touchProvider;
    public zzeps<Set<zzbxy<zzva>>> trackerSetProvider;
    public zzeps<zzbrt> displayProvider;
    public zzeps<zzbyg> configProvider;
    public zzeps<zzbxy<zzbyd>> renderProvider;
    public zzeps<Set<zzbxy<zzbyd>>> renderSetProvider;
    public zzeps<zzbyc> renderManagerProvider;
    public zzeps<zzbxy<zzbtj>> cacheProvider;
    public zzeps<zzbxy<zzbtj>> cacheLoaderProvider;
    public zzeps<zzcah> scriptProvider;
    public zzeps<zzbxy<zzbtj>> fileProvider;
    public zzeps<zzbxy<zzbtj>> fileLoaderProvider;
    public zzeps<Set<zzbxy<zzbtj>>> pipelineSetProvider;
    public zzeps<zzbte> pipelineProvider;
    public zzeps<zzbov> errorProvider;
    public zzeps<zzbxy<zzp>> storageProvider;
    public zzeps<zzbxy<zzp>> cookieProvider;
    public zzeps<Set<zzbxy<zzp>>> permissionProvider;
    public zzeps<zzbxy<zzp>> logProvider;
    public zzeps<zzbtr> appStateProvider;
    public zzeps<Set<zzbxy<zzp>>> interceptorSetProvider;
    /**
     * Holds contributions typed on the public VideoController.VideoLifecycleCallbacks, taken only
     * from the parent's set.
     */
    public zzeps<Set<zzbxy<VideoController.VideoLifecycleCallbacks>>> metricSetProvider;
    public zzeps<zzbyn> metricProvider;
    public zzeps<zzbxy<zzbvz>> dataProvider;
    public zzeps<Set<zzbxy<zzbvz>>> dataSetProvider;
    public zzeps<Set<zzbxy<zzbvz>>> dataCollectorSetProvider;
    public zzeps<zzbvv> dataCollectorProvider;
    public zzeps<zzbxy<zzbsi>> timerProvider;
    public zzeps<zzbxy<zzbsi>> timerListenerProvider;
    public zzeps<Set<zzbxy<zzbsi>>> timerSetProvider;
    public zzeps<Set<zzbxy<zzbsi>>> timerSetRegistry;
    public zzeps<zzbsf> sharedPrefsProvider;
    public zzeps<zzbxy<zzbry>> urlProvider;
    public zzeps<Set<zzbxy<zzbry>>> urlSetProvider;
    public zzeps<zzbsb> telemetryProvider;
    public zzeps<zzbxy<zzaij>> policyProvider;
    public zzeps<Set<zzbxy<zzaij>>> policySetProvider;
    public zzeps<zzbyi> policyManagerProvider;
    public zzeps<zzcaj> gestureProvider;
    public zzeps<Set<zzbxy<zzbxr>>> gestureSetProvider;
    public zzeps<Set<zzbxy<zzbxr>>> gestureSetRegistry;
    public zzeps<zzbxu> gestureHandlerProvider;
    public zzeps<zzbzv> gestureRouterProvider;
    public zzeps<Set<zzbxy<zzqu>>> headerSetProvider;
    public zzeps<Set<zzbxy<zzqu>>> headerSetRegistry;
    public zzeps<zzawq> headerBuilderProvider;
    public zzeps<zza> headerManagerProvider;
    public zzeps<zzcha> layoutProvider;
    public zzeps<zzbxx> headerProvider;
    public zzeps<zzbxy<zzbvs>> cookieJarProvider;
    public zzeps<Set<zzbxy<zzbvs>>> cookieSetRegistry;
    public zzeps<zzbvr> cookieManagerProvider;
    public zzeps<zzchr> overlayProvider;
    public zzeps<zzcuz> popupProvider;

    // Wires up all providers of this component; the last parameter is not used.
    public AdsComponent(AdsParentComponent parentComponent, zzbos adConfig, zzchd adSession, ComponentToken parentContext) {
        // The plain fields are set before any provider, since later steps read adSession and
        // parentComponent through this and would pass null otherwise.
        this.parentComponent = parentComponent;
        this.adConfig = adConfig;
        this.adSession = adSession;
        // Unlike adStateStore and signalStore, these two are created in the constructor body;
        // either way each component instance gets its own.
        this.slotRegistry = new zzbpv();
        this.requestTracker = new zzbrr();

        // Not passed through zzepg.zzas, unlike most providers below; the factory gets adConfig
        // itself.
        requestInfoProvider = zzbor.zza(adConfig);

        // Needs the parent's appContextProvider and requestInfoProvider, and must precede
        // listenerProvider and cacheProvider, which both take it.
        signalProvider = zzepg.zzas(zzbra.zzh(parentComponent.appContextProvider, requestInfoProvider,parentComponent.rootComponent.Y));

        // Pairs the shared adStateStore with signalProvider; cacheProvider further down combines
        // the same two inputs through zzbql.
        listenerProvider = zzepg.zzas(zzbqm.zzc(this.adStateStore, signalProvider));

        // Takes no inputs; videoListener, nativeAd, asset, impression, cookie and timer providers
        // and zzahq all read it, so it sits early.
        videoProvider = zzepg.zzas(zzbvp.zzalf());

        // Java evaluates the nested assignments innermost first: sessionProvider gets
        // zzbzt.zzc(adSession), senderProvider is built from it, and both then feed zzcij with
        // signalStore; the result is not passed through zzepg.zzas.
        interstitialProvider =zzcij.zza(this.signalStore,
                        senderProvider = zzcih.zzaa(this.sessionProvider = zzbzt.zzc(this.adSession)));

        // Must come before responseProvider and requestProvider, which both take it.
        mediaProvider = zzepg.zzas(zzbkn.zzb(parentComponent.rootComponent.Z));

        // Feeds tokenProvider and the four zzbkq, zzbkl, zzbks and zzbkp set providers, so it has
        // to be assigned before any of them.
        this.jsonProvider = zzepg.zzas(zzbkw.zzc(this.requestInfoProvider));

        // Depends on jsonProvider just above and is shared by loaderProvider and responseProvider,
        // which follow.
        this.tokenProvider = zzepg.zzas(zzbko
                .zza(this.requestInfoProvider, parentComponent.rootComponent.l,
                        this.jsonProvider, zzcho.zzaoz()));

        this.loaderProvider = zzepg.zzas(zzbkf
                .zza(parentComponent.contextProvider, this.tokenProvider));

        this.responseProvider = zzepg.zzas(zzbkm
                .zzb(this.tokenProvider, this.mediaProvider, zzdqm.zzawi()));

        // requestProvider is built inside this argument list from media, loader and response
        // providers, then passed to zzbkq together with jsonProvider; moving that assignment out
        // of the expression means placing it above this statement, or the field would still be
        // null here.
        this.listenerSetProvider = zzepg.zzas(
                zzbkq.zzd(
                        this.requestProvider = zzepg.zzas(zzbkj
                                .zza(this.mediaProvider, this.loaderProvider,
                                        parentComponent.rootComponent.d, this.responseProvider,
                                        parentComponent.rootComponent.h)), zzdqo.zzawk(),
                        this.jsonProvider));


        // In every zzepo builder in this constructor the two numbers equal the zzau and zzav calls
        // that follow: here two zzau (listenerProvider, interstitialProvider) and three zzav (two
        // parent sets and listenerSetProvider); zzau takes single-value providers, zzav set
        // providers. Keep the counts in step when adding or removing a contribution.
        this.soundProvider = zzepg.zzas(zzbsv
                .zzj(this.interstitialSetProvider = zzepo
                                .zzas(2, 3).zzav(parentComponent.interstitialListenerSetProvider)
                                .zzav(parentComponent.sharedInterstitialListenerSetProvider)
                                .zzau(this.listenerProvider).zzav(this.listenerSetProvider)
                                .zzau(this.interstitialProvider)
                                .zzblv()));

        // Contributes to adapterSetProvider further down.
        this.videoListenerProvider = zzepg.zzas(zzbpz
                .zzk(this.videoProvider, parentComponent.rootComponent.d));

        // Both network fields come straight from adConfig without zzepg.zzas; networkFactory must
        // exist before connectivityProvider reads it.
        this.networkProvider = zzbow.zzf(adConfig);

        this.networkFactory = zzbot.zzc(adConfig);

        // Combines two rootComponent providers with requestInfoProvider and networkFactory;
        // bannerProvider is its only reader.
        this.connectivityProvider = zzepg.zzas(zzdny
                .zzj(parentComponent.rootComponent.B, parentComponent.rootComponent.C,
                        this.requestInfoProvider, this.networkFactory));

        // Read only by bannerProvider.
        this.viewProvider = zzbzu.zzd(this.adSession);

        // Takes eleven inputs, from this component, the parent and rootComponent; bannerListener,
        // event, touch, cacheLoader and timerListener providers all derive from it and so must
        // stay below.
        this.bannerProvider = zzepg.zzas(zzbka
                .zza(parentComponent.contextProvider, zzdqo.zzawk(),
                        parentComponent.rootComponent.f,
                        this.networkProvider, this.requestInfoProvider,
                        parentComponent.bannerConfigProvider, this.connectivityProvider,
                        this.viewProvider, parentComponent.rootComponent.z, parentComponent.bannerOptionsProvider,
                        parentComponent.rootComponent.a0));

        this.bannerListenerProvider = zzbps.zzh(this.bannerProvider,
                zzdqo.zzawk());

        // Source of nativeListener, click, data and url providers, each of which pairs it with
        // zzdqo.zzawk().
        this.nativeProvider = zzepg.zzas(zzckd
                .zza(parentComponent.contextProvider, parentComponent.rootComponent.W,
                        parentComponent.rootComponent.D, this.networkProvider,
                        this.requestInfoProvider,parentComponent.rootComponent.B));

        this.nativeListenerProvider = zzepg.zzas(zzbqj.zzt(this.nativeProvider,
                zzdqo.zzawk()));

        // Like asset, impression, cookie and timer providers, this one is built from videoProvider
        // plus the same rootComponent value, each through a different factory.
        this.nativeAdProvider = zzepg.zzas(zzbqe
                .zzp(this.videoProvider, parentComponent.rootComponent.d));

        this.assetProvider = zzepg.zzas(zzbqi
                .zzs(this.videoProvider, parentComponent.rootComponent.d));

        // assetSetProvider is built inline with one zzau (assetProvider) and one zzav (the
        // parent's set) and then, with requestInfoProvider, becomes the input of zzbty.
        this.imageProvider = zzepg.zzas(zzbty
                .zzv(this.assetSetProvider = zzepo
                                .zzas(1, 1).zzav(parentComponent.assetListenerSetProvider).zzau(this.assetProvider)
                                .zzblv(), this.requestInfoProvider));

        // Derived from imageProvider; contributes to adapterProvider.
        this.mediaViewProvider = zzbox
                .zzb(this.imageProvider, zzdqo.zzawk());

        this.eventProvider = zzbpu
                .zzj(this.bannerProvider, zzdqo.zzawk());

        // Uses the same argument triple as the zzbkq, zzbks and zzbkp factories: requestProvider,
        // zzdqo.zzawk() and jsonProvider.
        this.eventSetProvider = zzepg.zzas(zzbkl
                .zza(this.requestProvider, zzdqo.zzawk(), this.jsonProvider));

        // Six single and three set contributions, four of them from the parent; it is the only
        // input of adapterInfoProvider.
        this.adapterProvider = zzepo
                .zzas(6,  3).zzau(parentComponent.adapterListenerProvider)
                .zzau(parentComponent.sharedAdapterListenerProvider).zzav(parentComponent.adapterListenerSetProvider)
                .zzav(parentComponent.sharedAdapterListenerSetProvider).zzau(this.nativeListenerProvider)
                .zzau(this.nativeAdProvider).zzau(this.mediaViewProvider)
                .zzau(this.eventProvider).zzav(this.eventSetProvider)
                .zzblv();

        // Read by rewardProvider, popupProvider and four accessors, so it must be built before
        // rewardProvider.
        this.adapterInfoProvider = zzepg.zzas(zzbsn
                .zzi(this.adapterProvider));


        // Shared by rewardSetProvider, dataSetProvider and timerSetProvider, and zzahq passes its
        // value to zzbzp on each call.
        rewardProvider = zzepg.zzas(zzbqv.zzb(this.adapterInfoProvider,
                this.requestInfoProvider, parentComponent.rootComponent.f,
                zzdqo.zzawk()));

        // Added as a set (zzav) to adapterSetProvider further down.
        this.rewardSetProvider = zzbzl
                .zze(this.adSession, this.rewardProvider);



        // reportProvider and adViewProvider must both exist before contextProvider is built from
        // them.
        this.reportProvider = zzbzo
                .zza(this.adSession, parentComponent.contextProvider, parentComponent.sessionSupportProvider);



        this.adViewProvider = zzbzg
                .zza(this.adSession);


        this.contextProvider = zzepg.zzas(zzcao
                .zzd(this.reportProvider, parentComponent.contextProvider,
                        parentComponent.rootComponent.v, this.adViewProvider,
                        zzchm.zzaox()));

        // Requires contextProvider, so it follows it.
        this.loadProvider = zzbzq
                .zzb(this.adSession, this.contextProvider,
                        zzdqo.zzawk());

        // Five single and three set contributions, mixing parent load listeners with video,
        // banner, reward and load providers; eventHandlerProvider is built from it alone.
        this.adapterSetProvider = zzepo
                .zzas(5, 3).zzau(parentComponent.loadListenerProvider)
                .zzav(parentComponent.loadListenerSetProvider).zzav(parentComponent.sharedLoadListenerSetProvider)
                .zzau(parentComponent.sharedLoadListenerProvider).zzau(this.videoListenerProvider)
                .zzau(this.bannerListenerProvider).zzav(this.rewardSetProvider)
                .zzau(this.loadProvider).zzblv();


        // Read by errorProvider, layoutProvider, overlayProvider, popupProvider and several
        // accessors.
        this.eventHandlerProvider = zzepg.zzas(zzbtd
                .zzk(this.adapterSetProvider));

        this.clickProvider = zzepg.zzas(zzbqk
                .zzu(this.nativeProvider, zzdqo.zzawk()));

        // click, impression and touch providers are the three local single contributions to
        // trackerSetProvider.
        this.impressionProvider = zzepg.zzas(zzbqa
                .zzl(this.videoProvider, parentComponent.rootComponent.d));

        this.touchProvider = zzbpp
                .zze(this.bannerProvider, zzdqo.zzawk());

        // Five single and two set contributions; the result is the only input of displayProvider.
        this.trackerSetProvider = zzepo
                .zzas(5,  2)
                .zzau(parentComponent.trackerProvider).zzau(parentComponent.sharedTrackerProvider)
                .zzav(parentComponent.trackerSetProvider).zzav(parentComponent.sharedTrackerSetProvider)
                .zzau(this.clickProvider).zzau(this.impressionProvider)
                .zzau(this.touchProvider).zzblv();

        this.displayProvider = zzepg.zzas(zzbrv.zzg(this.trackerSetProvider));

        // Its result reaches renderManagerProvider through renderProvider and renderSetProvider.
        this.configProvider = zzepg.zzas(zzbyf
                .zzw(this.requestInfoProvider, parentComponent.rootComponent.C));

        this.renderProvider =  zzbpq.zzf(this.configProvider,
                zzdqo.zzawk());

        // One set from the parent and one local single provider.
        this.renderSetProvider = zzepo
                .zzas(1,  1).zzav(parentComponent.renderListenerSetProvider)
                .zzau(this.renderProvider).zzblv();

        this.renderManagerProvider = zzepg.zzas(zzbye.zzu(this.renderSetProvider));

        // Same two inputs as listenerProvider, through zzbql.
        this.cacheProvider = zzepg.zzas(zzbql
                .zzb(this.adStateStore, this.signalProvider));

        this.cacheLoaderProvider = zzbpt
                .zzi(this.bannerProvider, zzdqo.zzawk());

        // Reads sessionProvider, which exists only because of the nested assignment earlier;
        // fileProvider and logProvider both take this provider.
        this.scriptProvider = zzepg.zzas(zzcak
                .zzc(parentComponent.contextProvider, this.sessionProvider,
                        this.requestInfoProvider, parentComponent.rootComponent.l,
                        zzchm.zzaox()));

        this.fileProvider = zzbzk
                .zzd(this.adSession, this.scriptProvider);

        this.fileLoaderProvider = zzbzi
                .zza(this.adSession, parentComponent.appContextProvider, parentComponent.rootComponent.l,
                        this.requestInfoProvider, parentComponent.sessionSupportProvider);

        // pipelineSetProvider is assigned inline with eight single and three set contributions,
        // six of them from the parent, before zzbtg turns it into pipelineProvider.
        this.pipelineProvider = zzepg.zzas(zzbtg
                .zzl(this.pipelineSetProvider = zzepo
                                .zzas(8,  3)
                                .zzau(parentComponent.pipelineListenerProvider).zzau(parentComponent.sharedPipelineListenerProvider)
                                .zzau(parentComponent.defaultPipelineListenerProvider).zzav(parentComponent.pipelineListenerSetProvider)
                                .zzav(parentComponent.sharedPipelineListenerSetProvider).zzav(parentComponent.defaultPipelineListenerSetProvider)
                                .zzau(parentComponent.extraPipelineListenerProvider).zzau(this.cacheProvider)
                                .zzau(this.cacheLoaderProvider).zzau(this.fileProvider)
                                .zzau(this.fileLoaderProvider).zzblv()));

        // Wraps eventHandlerProvider; storageProvider and zzahq take its result.
        this.errorProvider = zzepg.zzas(zzboy.zze(this.eventHandlerProvider));

        // Not passed through zzepg.zzas; shares adStateStore with listenerProvider and
        // cacheProvider.
        this.storageProvider = zzbqf.zza(this.adStateStore,
                this.errorProvider);

        this.cookieProvider = zzepg.zzas(zzbqg
                .zzq(this.videoProvider, parentComponent.rootComponent.d));

        this.permissionProvider = zzepg.zzas(zzbks
                .zze(this.requestProvider, zzdqo.zzawk(), this.jsonProvider));

        this.logProvider  = zzbzj.zzc(this.adSession, this.scriptProvider);

        // Three single and two set contributions; the only input of appStateProvider.
        this.interceptorSetProvider = zzepo
                .zzas(3, 2).zzav(parentComponent.interceptorListenerSetProvider)
                .zzau(this.storageProvider).zzau(this.cookieProvider)
                .zzav(this.permissionProvider).zzau(this.logProvider)
                .zzblv();

            // gestureRouterProvider, overlayProvider, popupProvider and several accessors all read
            // it, so it must precede them.
            this.appStateProvider = zzepg.zzas(zzbtx
                    .zzo(this.interceptorSetProvider));

        // Zero single providers and one set, taken only from the parent.
        this.metricSetProvider = zzepo.zzas(0, 1)
                .zzav(parentComponent.videoLifecycleCallbackSetProvider).zzblv();

        this.metricProvider = zzepg.zzas(zzbyt
                .zzv(this.metricSetProvider));

        this.dataProvider = zzepg.zzas(zzbqh
                .zzr(this.nativeProvider, zzdqo.zzawk()));

        this.dataSetProvider = zzbzf
                .zzb(this.adSession, this.rewardProvider);

        // dataProvider (single) and dataSetProvider (set) are the two local contributions.
        this.dataCollectorSetProvider = zzepo
                .zzas(1, 1).zzau(this.dataProvider)
                .zzav(this.dataSetProvider).zzblv();

        this.dataCollectorProvider = zzepg.zzas(zzbvw
                .zzq(this.dataCollectorSetProvider));

        this.timerProvider = zzepg.zzas(zzbqb
                .zzm(this.videoProvider, parentComponent.rootComponent.d));

        this.timerListenerProvider = zzbpr
                .zzg(this.bannerProvider, zzdqo.zzawk());

        this.timerSetProvider = zzbzd
                .zza(this.adSession, this.rewardProvider);

        // Two parent-or-local sets and two local single providers; sharedPrefsProvider is built
        // from this registry alone.
        this.timerSetRegistry = zzepo
                .zzas(2, 2).zzav(parentComponent.timerListenerSetProvider)
                .zzau(this.timerProvider).zzau(this.timerListenerProvider)
                .zzav(this.timerSetProvider).zzblv();

        this.sharedPrefsProvider = zzbsg
                .zzh(this.timerSetRegistry);

        this.urlProvider = zzepg.zzas(zzbqc
                .zzn(this.nativeProvider, zzdqo.zzawk()));

        // A single contribution and no sets.
        this.urlSetProvider = zzepo
                .zzas(1, 0).zzau(this.urlProvider).zzblv();

        // The cast succeeds only if the object built for urlSetProvider is a zzepo; otherwise a
        // ClassCastException is thrown here.
        this.telemetryProvider = zzepg.zzas(zzbsj.zzj(this.sharedPrefsProvider,
                (zzepo<zzbxy<zzbry>>)this.urlSetProvider,
                zzdqo.zzawk()));

        // Start of a chain: gestureProvider feeds gestureSetProvider, which feeds
        // gestureSetRegistry, then gestureHandlerProvider, then gestureRouterProvider.
        this.gestureProvider = zzepg.zzas(zzcam
                .zzx(this.soundProvider));

        this.gestureSetProvider = zzbzs
                .zzw(this.gestureProvider);

        this.gestureSetRegistry = zzepo
                .zzas(0, 1).zzav(this.gestureSetProvider)
                .zzblv();

        this.gestureHandlerProvider = zzepg.zzas(zzbxv
                .zzt(this.gestureSetRegistry));

        // Needs both appStateProvider and gestureHandlerProvider already assigned.
        this.gestureRouterProvider = zzepg.zzas(zzbzy
                .zzx(this.appStateProvider, this.gestureHandlerProvider));

        // Built with a direct constructor call instead of a static factory, then passed through
        // zzepg.zzas like the others.
        this.layoutProvider =  zzepg
                .zzas(new zzcgz(this.eventHandlerProvider,
                                this.requestInfoProvider));

        // Not passed through zzepg.zzas; pairs adSession with layoutProvider and becomes the
        // single contribution to policySetProvider.
        this.policyProvider = new zzbzm(this.adSession, this.layoutProvider);

        this.policySetProvider = zzepo
                .zzas(1, 0).zzau(this.policyProvider)
                .zzblv();

        // Same cast rule as for urlSetProvider: the set must be a zzepo instance.
        this.policyManagerProvider = zzepg
                .zzas(new zzbym((zzepo<zzbxy<zzaij>>) this.policySetProvider));

        this.headerSetProvider = zzepg.zzas(zzbkp
                .zzc(this.requestProvider, zzdqo.zzawk(), this.jsonProvider));

        // Two set contributions and no single ones.
        this.headerSetRegistry = zzepo
                .zzas(0, 2).zzav(parentComponent.headerListenerSetProvider)
                .zzav(this.headerSetProvider).zzblv();

        // The cast of headerSetRegistry follows the same zzepo rule.
        this.headerProvider = zzepg.zzas(zzbxz
                .zzk(parentComponent.appContextProvider, (zzepo<zzbxy<zzqu>>) this.headerSetRegistry,
                        this.requestInfoProvider));

        // The only reader of requestTracker; its result feeds headerManagerProvider and
        // overlayProvider.
        this.headerBuilderProvider = zzepg.zzas(zzbrq.zza(this.requestTracker,
                parentComponent.appContextProvider, parentComponent.rootComponent.l,
                this.requestInfoProvider, parentComponent.rootComponent.b0));

        // The only reader of slotRegistry, combined with headerBuilderProvider, which must be
        // built first.
        this.headerManagerProvider = zzepg.zzas(zzbpy.zza(this.slotRegistry,
                parentComponent.appContextProvider, this.headerBuilderProvider));

        this.cookieJarProvider = zzbzr
                .zzf(this.adSession, parentComponent.rootComponent.d);

        // One parent set and the local cookieJarProvider.
        this.cookieSetRegistry = zzepo
                .zzas(1, 1).zzav(parentComponent.cookieListenerSetProvider)
                .zzau(this.cookieJarProvider).zzblv();

        this.cookieManagerProvider = zzepg.zzas(zzbvt
                .zzp(this.cookieSetRegistry));

        // Takes sixteen inputs spread across this component, the parent and rootComponent, so it
        // can only be built after all of them; zzagr returns its value.
        this.overlayProvider = zzepg.zzas(zzcie
                .zza(this.displayProvider, this.eventHandlerProvider,
                        parentComponent.eventDispatcherProvider, this.appStateProvider,
                        parentComponent.listenerHubProvider, parentComponent.rootComponent.d,
                        this.headerProvider, this.requestProvider,
                        this.headerManagerProvider, this.soundProvider,
                        this.headerBuilderProvider, parentComponent.rootComponent.z,
                        this.cookieManagerProvider, parentComponent.rootComponent.B,
                        parentComponent.rootComponent.C, parentComponent.rootComponent.D));

        // Built last from ten providers; the argument order matches the zzcvw built in zzaht.
        this.popupProvider = zzepg.zzas(new zzcvc(this.displayProvider,
                this.adapterInfoProvider, this.eventHandlerProvider,
                this.pipelineProvider, this.telemetryProvider,
                parentComponent.listenerHubProvider, this.metricProvider,
                this.appStateProvider, this.policyManagerProvider,
                this.dataCollectorProvider));

    }

    /**
     * Each single-line accessor below returns the current value of one provider through get().
     */
    @Override
    public final zzchr zzagr() {
        return overlayProvider.get();
    }

    @Override
    public final zzbso zzafq() {
        return soundProvider.get();
    }

    @Override
    public final zzbsu zzafr() {
        return this.eventHandlerProvider.get();
    }

    @Override
    public final zzbrt zzafs() {
        return this.displayProvider.get();
    }

    @Override
    public final zzbyc zzafu() {
        return this.renderManagerProvider.get();
    }

    @Override
    public final zzbzv zzags() {
        return this.gestureRouterProvider.get();
    }

    @Override
    public final zzbyi zzahr() {
        return this.policyManagerProvider.get();
    }

    @Override
    public final zzcuz zzahs() {
        return this.popupProvider.get();
    }

    @Override
    public final zzbtr zzahi() {
        return this.appStateProvider.get();
    }

    /**
     * Builds a new zzcvv on every call from nine provider values, in the same order zzafv uses for
     * zzcwb.
     */
    @Override
    public final zzcvv zzafw() {
        return new zzcvv(
                this.displayProvider.get(), this.adapterInfoProvider.get(),
                this.eventHandlerProvider.get(), this.pipelineProvider.get(),
                parentComponent.listenerHubProvider.get(), this.appStateProvider.get(),
                this.metricProvider.get(), this.dataCollectorProvider.get(),
                this.telemetryProvider.get()
        );
    }

    /**
     * Assembles a zzchc through zzchg.zza on each call rather than reading one provider.
     */
    @Override
    public final zzchc zzahq() {

        // zzbor.zzb(adConfig) is evaluated three separate times per call; zzdwt.zzer(2) is sized
        // for two entries and exactly two are added, through zzg then zzac, before zzayz builds
        // the value for zzbxm.
        return zzchg.zza(
                new zzbob(
                        zzbow.zzg(adConfig), zzbor.zzb(adConfig), soundProvider.get(),
                        pipelineProvider.get(), parentComponent.adSettings.zzals(),
                        new zzbrp(zzbor.zzb(adConfig), zzbou.zze(adConfig),
                                parentComponent.reportingConfigProvider.get()),
                        videoProvider.get()
                ),
                parentComponent.appContextProvider.get(), adSession.zzaim(), zzbzh.zzb(adSession),
                new zzbxm(((zzdws)((zzdws) zzdwt
                        .zzer(2)
                        .zzg(zzbzp.zza(adSession,
                                rewardProvider.get())))
                        .zzac(zzbzn.zza(adSession,
                                contextProvider.get()))
                ).zzayz()),
                telemetryProvider.get(),
                parentComponent.eventDispatcherProvider.get(),
                errorProvider.get(),
                zzbor.zzb(adConfig),
                parentComponent.rootComponent.f0.get()
        );
    }

    /**
     * Ten provider values, including policyManagerProvider, in the same order popupProvider passes
     * them to zzcvc.
     */
    @Override
    public final zzcvw zzaht() {
        return new zzcvw(
                this.displayProvider.get(), this.adapterInfoProvider.get(),
                this.eventHandlerProvider.get(), this.pipelineProvider.get(),
                this.telemetryProvider.get(), parentComponent.listenerHubProvider.get(),
                this.metricProvider.get(), this.appStateProvider.get(),
                this.policyManagerProvider.get(), this.dataCollectorProvider.get()
        );
    }

    @Override
    public final zzbsl zzaft() {
        return adapterInfoProvider.get();
    }

    /**
     * Same nine values and order as zzafw, producing a new zzcwb each call.
     */
    @Override
    public final zzcwb zzafv() {
        return new zzcwb(
                this.displayProvider.get(), this.adapterInfoProvider.get(),
                this.eventHandlerProvider.get(), this.pipelineProvider.get(),
                parentComponent.listenerHubProvider.get(), this.appStateProvider.get(),
                this.metricProvider.get(), this.dataCollectorProvider.get(),
                this.telemetryProvider.get()
        );
    }
}
