/*
 * Process-wide event bus plus a registry of subscriptions. postEvent pushes objects into a
 * serialized PublishSubject. onReceiveEvent hands back the stream filtered by class, and only
 * observers subscribed at that moment receive each event. register groups Subscriptions under an
 * owner key so that unRegister(owner) can unsubscribe them together. bindToLifecycle is a static
 * transformer that ties a stream to the lifecycle of the view's current activity.
 */
package tv.rr.app.ugc.common.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

import tv.rr.app.ugc.common.mvp.IView;
import tv.rr.app.ugc.utils.ListUtils;

public class RxManager {
    private static final String TAG = RxManager.class.getSimpleName();
    private static volatile RxManager mInstance;
    /**
     * The SerializedSubject wrapper lets onNext be called from several threads. PublishSubject
     * keeps no history, so late subscribers miss earlier events.
     */
    private final Subject<Object, Object> mBus;

    /**
     * Maps an owner to its subscriptions. Keys are matched with the owner's equals and hashCode.
     */
    private final HashMap<Object, List<Subscription>> mMap;

    private RxManager() {
        mBus = new SerializedSubject<Object, Object>(PublishSubject.create());
        mMap = new HashMap<Object, List<Subscription>>();
    }

    /**
     * If the view or its activity is null when the stream is composed, the result is an empty
     * Observable that completes without emitting anything.
     */
    public static <T> Observable.Transformer<T, T> bindToLifecycle(final IView baseView){
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> tObservable) {
                if(baseView != null && baseView.getCurrentActivity() != null){
                    return tObservable.compose(baseView.getCurrentActivity().<T>bindToLifecycle());
                }else{
                    return Observable.empty();
                }
            }
        };
    }

    /**
     * Double-checked locking. The volatile field makes the instance built inside the lock visible
     * to other threads.
     */
    public static RxManager getInstance() {
        if (mInstance == null) {
            synchronized (RxManager.class) {
                if (mInstance == null) {
                    mInstance = new RxManager();
                }
            }
        }

        return mInstance;
    }

    public <T> Observable<T> onReceiveEvent(Class<T> clazz) {
        // ofType filters by instanceof and casts, so instances of subclasses of clazz pass too.
        return mBus.ofType(clazz);
    }

    public void postEvent(Object obj) {
        mBus.onNext(obj);
    }

    /**
     * A null owner or subscription is ignored. Registering the same subscription twice stores it
     * twice.
     */
    public void register(Object o, Subscription s) {
        if (null == s || null == o) {
            return;
        }

        if (mMap.containsKey(o)) {
            mMap.get(o).add(s);
        } else {
            List<Subscription> list = new ArrayList<Subscription>();
            list.add(s);
            mMap.put(o, list);
        }
    }

    public void unRegister(Object o) {
        // The owner's entry is removed from the map first, so the owner is forgotten whatever the
        // state of its subscriptions.
        List<Subscription> subs = mMap.remove(o);
        if (!ListUtils.isEmpty(subs)) {
            for (ListIterator<Subscription> iterator = subs.listIterator(); iterator.hasNext(); ) {
                Subscription sub = iterator.next();
                if (!sub.isUnsubscribed()) {
                    sub.unsubscribe();
                    iterator.remove();
                }
            }
        }
    }
}
