/*
 * Lets the user pick a birth date, shows the age worked out from it, and keeps a list of named
 * birth dates that can be deleted one at a time or cleared all at once. The picked date lives only
 * in selectedDob, and both the calculate and save handlers stop with a message while it is null.
 * The record list comes from the view model's records stream, and every add or delete goes back
 * through the view model. onCreate also starts a reminder service each time the activity is
 * created.
 */
package app.taltavan.ui.other_functionality

import app.taltavan.ui.login.BaseActivity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.taltavan.databinding.AgeActivityBinding
import app.taltavan.ui.livestreaming.PlatformApiHelper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * AgeCalculatorActivity:
 * Age calculator with DOB picker, detailed age breakdown,
 * next birthday countdown, and persistent record history.
 */
class AgeCalculatorActivity : BaseActivity<AgeActivityBinding>() {

    /**
     * The viewModels delegate ties this view model to the activity, so it outlives configuration
     * changes.
     */
    private val viewModel: OTAgeViewModel by viewModels()

    lateinit var adapter: RecordAdapter
    /**
     * Epoch milliseconds of the picked day at local midnight. It is null until the first pick.
     */
    private var selectedDob: Long? = null

    override fun inflateLayout(layoutInflater: LayoutInflater) =
        AgeActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startReminderService()
        setupToolbar()
        setupRecyclerView()
        setupCalculator()
        observeData()
    }

    private fun observeData() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED. It is cancelled on stop
            // and begins again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.records.collect(RecordsListCollector(this@AgeCalculatorActivity))
                }
            }
        }
    }

    private fun setupCalculator() {
        binding.btnPickDob.setOnClickListener { handlePickDob(it) }
        binding.btnCalculate.setOnClickListener { handleCalculate(it) }
        binding.btnSaveRecord.setOnClickListener { handleSave(it) }
    }

    private fun handlePickDob(view: View) {
        val cal = Calendar.getInstance()
        // Seeds the picker from the current selection, or 25 years before today when none.
        selectedDob?.let { cal.timeInMillis = it }
        // The picker's month is zero-based, as is Calendar.set's. Picking 5 March 1990 gives
        // set(1990, 2, 5, 0, 0, 0).
        val dpd = DatePickerDialog(this, { _, year, month, day ->
            val selected = Calendar.getInstance().apply {
                set(year, month, day, 0, 0, 0)
            }
            selectedDob = selected.timeInMillis
            val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
            binding.btnPickDob.text = sdf.format(selected.time)
        }, cal.get(Calendar.YEAR) - (if (selectedDob == null) 25 else 0), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        // Keeps dates after the current moment out of the picker, so a birth date can't be in the
        // future.
        dpd.datePicker.maxDate = System.currentTimeMillis()
        dpd.show()
    }

    private fun handleCalculate(view: View) {
        val dob = selectedDob ?: run {
            Snackbar.make(binding.root, "Please select date of birth", Snackbar.LENGTH_SHORT).show()
            return
        }
        // Everything shown below comes from this one result built from the stored epoch
        // milliseconds.
        val age = AgeCalculator.calculateAge(dob)

        binding.cardResult.visibility = View.VISIBLE
        binding.tvAgeYears.text = "${age.years} Years"
        binding.tvAgeDetailed.text = "${age.years} years, ${age.months} months, ${age.days} days"
        // A day count of 0 is read as the birthday being today, so the greeting replaces the
        // countdown.
        binding.tvNextBirthday.text = if (age.nextBirthdayDays == 0L) {
            "Happy Birthday! 🎂"
        } else {
            "Next birthday in ${age.nextBirthdayDays} days"
        }
    }

    private fun handleSave(view: View) {
        val dob = selectedDob ?: run {
            Snackbar.make(binding.root, "Calculate age first", Snackbar.LENGTH_SHORT).show()
            return
        }
        // Null text becomes an empty string, and trimming makes a name of only spaces count as
        // empty.
        val name = binding.etName.text?.toString()?.trim() ?: ""
        if (name.isEmpty()) {
            binding.etName.error = "Enter a name to save"
            return
        }
        // Only a picked date is required here. Saving works even if Calculate was never pressed.
        viewModel.addRecord(name, dob)
        Snackbar.make(binding.root, "Record saved", Snackbar.LENGTH_SHORT).show()
    }

    private fun setupRecyclerView() {
        // The adapter passes the tapped record into this lambda. The snackbar shows right after
        // the delete is requested, without waiting for it to finish.
        adapter = RecordAdapter { viewModel.deleteRecord(it)
            Snackbar.make(binding.root, "Record deleted", Snackbar.LENGTH_SHORT).show()
        }
        binding.rvAgeRecords.layoutManager = LinearLayoutManager(this)
        binding.rvAgeRecords.adapter = adapter
    }

    private fun setupToolbar() {
        binding.ivBack.setOnClickListener { handleBack(it) }
        binding.ivClearHistory.setOnClickListener { handleClearAll(it) }
    }

    private fun handleBack(view: View) = finish()

    private fun handleClearAll(view: View) = showClearAllDialog()

    /**
     * Records are removed only from the positive button. Cancel has a null listener and just
     * closes the dialog.
     */
    private fun showClearAllDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle("Clear All Records")
            .setMessage("Remove all saved age records?")
            .setPositiveButton("Clear") { di, i -> handleClearConfirm(di, i) }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun handleClearConfirm(di: DialogInterface, i: Int) {
        viewModel.deleteAll()
    }

    private fun startReminderService() {
        val intent = Intent(this, AgeReminderService::class.java)
        // API 26 and above go through the helper for a foreground start. Older versions use plain
        // startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PlatformApiHelper.startServiceInForeground(this, intent)
        } else {
            startService(intent)
        }
    }

    companion object  {
        fun start(context: Context) = context.startActivity(Intent(context, AgeCalculatorActivity::class.java))
    }

}
