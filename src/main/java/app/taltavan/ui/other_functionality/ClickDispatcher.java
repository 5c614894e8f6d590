package app.taltavan.ui.other_functionality;

import android.view.View;

/**
 * One listener class shared by several views. The index fixed at construction picks which
 * AgeCalculatorActivity handler runs.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int index;
    public final AgeCalculatorActivity owner;

    public ClickDispatcher(AgeCalculatorActivity ageCalculatorActivity, int i) {
        this.index = i;
        this.owner = ageCalculatorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 goes to handleBack, 1 to handleClearAll, 2 to handlePickDob and 3 to handleCalculate.
        // Any other index, for example 4, goes to handleSave.
        switch (this.index) {
            case 0:
                AgeCalculatorActivity.handleBack$lambda$0(this.owner, view);
                return;
            case 1:
                AgeCalculatorActivity.handleClearAll$lambda$1(this.owner, view);
                return;
            case 2:
                AgeCalculatorActivity.handlePickDob$lambda$4(this.owner, view);
                return;
            case 3:
                AgeCalculatorActivity.handleCalculate$lambda$5(this.owner, view);
                return;
            default:
                AgeCalculatorActivity.handleSave$lambda$8(this.owner, view);
                return;
        }
    }
}
