package app.taltavan.common.utils

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** App-wide event bus: one instance, handed out by AppComponent. */
class RxBus {
    private val bus = PublishSubject.create<Any>()

    fun send(event: Any) = bus.onNext(event)

    fun toObservable(): Observable<Any> = bus
}
