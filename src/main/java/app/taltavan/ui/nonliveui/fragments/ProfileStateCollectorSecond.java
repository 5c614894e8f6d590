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
 * Same handling as ProfileStateCollector, but for ProfileFragmentSecond. A loaded profile sets the
 * fields, then the language list, then the interest list. A ProfileError is toasted and logged.
 * Any other event passes through untouched.
 */
public final class ProfileStateCollectorSecond implements FlowCollector<HomeUiEvent> {

    final ProfileFragmentSecond fragment;
    public ProfileStateCollectorSecond(ProfileFragmentSecond fragment) {
        this.fragment = fragment;
    }
    @Override
    public final Object emit(@NotNull HomeUiEvent value,@NotNull Continuation<? super Unit> $completion) {
        if(value instanceof ProfileLoaded) {
            this.fragment.setProfileValues(((ProfileLoaded) value).getData().getUser());
            this.fragment.setUpChosenLanguageList(((ProfileLoaded) value).getData().getUser().getLanguages());
            this.fragment.setUpChosenInterestList((((ProfileLoaded) value).getData().getUser().getInterests()));
        }else if(value instanceof ProfileError){
            // The "" prefix turns a null error into the text "null" in the toast.
            Toast.makeText(this.fragment.requireContext(), "" + ((ProfileError) value).getError(), Toast.LENGTH_SHORT).show();
            Timber.e(StringFormatter.concat("Error: ", ((ProfileError) value).getError()));
        }
        // Completes without suspending, so collection continues immediately.
        return Unit.INSTANCE;
    }
}
