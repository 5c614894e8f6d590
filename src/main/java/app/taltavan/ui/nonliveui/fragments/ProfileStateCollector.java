package app.taltavan.ui.nonliveui.fragments;

import android.widget.Toast;

import app.taltavan.ui.home.HomeUiEvent;
import app.taltavan.ui.home.ProfileError;
import app.taltavan.ui.home.ProfileLoaded;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;

import text.StringFormatter;

import timber.log.Timber;

/**
 * Feeds home UI events to ProfileFragment. A loaded profile fills the fragment's fields, then its
 * language and interest lists. An error is shown as a toast and logged. Other event types are
 * ignored.
 */
public final class ProfileStateCollector implements FlowCollector<HomeUiEvent> {
    final ProfileFragment fragment;
    public ProfileStateCollector(ProfileFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final Object emit(@NotNull HomeUiEvent value, @NotNull Continuation<? super Unit> $completion) {
        if(value instanceof ProfileLoaded) {
            this.fragment.setProfileValues(((ProfileLoaded) value).getData().getUser());
            this.fragment.setUpChosenLanguageList(((ProfileLoaded) value).getData().getUser().getLanguages());
            this.fragment.setUpChosenInterestList((((ProfileLoaded) value).getData().getUser().getInterests()));
        }else if(value instanceof ProfileError){
            // Prefixing "" turns a null error into the text "null" instead of passing null to the
            // toast.
            Toast.makeText(this.fragment.requireContext(), "" + ((ProfileError) value).getError(), Toast.LENGTH_SHORT).show();
            Timber.e(StringFormatter.concat("Error: ", ((ProfileError) value).getError()));
        }
        // Returns at once without suspending, so the flow moves on to the next event.
        return Unit.INSTANCE;
    }
}
