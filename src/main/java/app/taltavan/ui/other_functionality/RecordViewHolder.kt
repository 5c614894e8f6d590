/*
 * Fills one record row with name, formatted birth date and exact age, and wires its delete button
 * to the adapter's onDelete.
 */
package app.taltavan.ui.other_functionality

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.taltavan.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * ViewHolder that binds an [AgeRecord] to the item layout.
 */
class RecordViewHolder(
    private val adapter: RecordAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up once per holder and reused on every rebind.
     */
    private val tvName: TextView = itemView.findViewById(R.id.tv_record_name)
    private val tvDob: TextView = itemView.findViewById(R.id.tv_record_dob)
    private val tvAge: TextView = itemView.findViewById(R.id.tv_record_age)
    private val btnDelete: ImageButton = itemView.findViewById(R.id.btn_record_delete)

    fun bind(record: AgeRecord) {
        tvName.text = record.name

        val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        tvDob.text = "DOB: ${dateFormat.format(Date(record.dateOfBirth))}"

        // Measured against now at bind time, so a shown age only advances when the row is rebound.
        val age = AgeCalculator.calculateAge(record.dateOfBirth)
        tvAge.text = "${age.years} yrs, ${age.months} months, ${age.days} days"

        // Replaced on each bind, so a recycled row deletes the record it now shows.
        btnDelete.setOnClickListener {
            adapter.onDelete(record)
        }
    }
}
