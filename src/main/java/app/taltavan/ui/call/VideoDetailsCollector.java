/*
 * Collects a flow of Resource results for video details and turns each into an event on
 * CallViewModel's _callEvent. The bridge emit casts the raw value and hands it to the typed emit,
 * which returns Unit without suspending. Success and Failure each map to one event type.
 */
package app.taltavan.ui.call;

import app.taltavan.common.utils.Failure;
import app.taltavan.common.utils.Resource;
import app.taltavan.common.utils.Success;
import app.taltavan.data.model.VideoDetailModel;

import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public final class VideoDetailsCollector implements FlowCollector {
   final CallViewModel viewModel;

   public VideoDetailsCollector(CallViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public Object emit(Object value, Continuation continuation) {
      return emit((Resource) value, continuation);
   }

   public final Object emit(@NotNull Resource result, @NotNull Continuation<? super Unit> continuation) {
      Timber.e("VideoDetails retry result " + result + " ");
      // The Success payload is cast to VideoDetailModel and wrapped in a VideoDetailSuccess; each
      // event carries a new random UUID string, so two events with equal data still have different
      // ids.
      if (result instanceof Success) {
         VideoDetailModel data = (VideoDetailModel)((Success)result).getData();
         Timber.e("VideoDetails data " + data);
         viewModel._callEvent.setValue(new VideoDetailSuccess(data, UUID.randomUUID().toString()));
      } else if (result instanceof Failure) {
         viewModel._callEvent.setValue(new PingFailure(((Failure)result).getException().toString(), UUID.randomUUID().toString()));
      }

      return Unit.INSTANCE;
   }
}
