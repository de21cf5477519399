/*
 * Shows a downloaded ticket's details in a window that blocks screenshots. createIntent puts the
 * ticket into the Intent under "X_TICKET", and the lazy ticketDownload reads it back in onCreate.
 * bindTicket then copies the ticket's fields into the ticket view and takes the two logo URLs from
 * TicketDetailViewModel. If the extra is missing or of another type, the view is left unbound.
 * Tapping the view-large control opens TicketViewerActivity with the same ticket.
 */
package com.telvilia.mobile.video.features.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.viewModels
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ActivityTicketDetailBinding
import com.jakewharton.rxbinding.view.RxView
import app.content3.PageName
import app.ticket2.DownloadTicketResponse
import java.util.Date
import java.util.concurrent.TimeUnit

class TicketDetailActivity : HiltTicketDetailActivityBase() {

    companion object {
        fun createIntent(context: Context, ticketDownload: DownloadTicketResponse): Intent {
            return Intent(context, TicketDetailActivity::class.java).apply {
                putExtra("X_TICKET", ticketDownload)
            }
        }
    }

    private val viewModel: TicketDetailViewModel by viewModels()
    override val screenName: PageName get() = PageName.NO_NAME
    override fun getLayoutResId() = R.layout.activity_ticket_detail

    /**
     * Schedule ids for which the partners logo stays hidden; the ticket's string id is parsed to
     * Int before it is compared.
     */
    private val scheduleIds = listOf(799448890, 70272836)

    private val ticketDownload: DownloadTicketResponse? by lazy {
        intent?.getParcelableExtra<Parcelable>("X_TICKET") as? DownloadTicketResponse
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE keeps the ticket out of screenshots and screen recordings, and it is set
        // before super.onCreate and before any content is shown.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)
        val binding = ActivityTicketDetailBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.root)
        // throttleFirst passes only the first click in each 500 ms window, so a quick double tap
        // calls finish once.
        RxView.clicks(binding.topActionBar.closeButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            finish()
        }
        ticketDownload?.let { ticket ->
            bindTicket(binding, ticket)
        }
    }

    private fun bindTicket(binding: ActivityTicketDetailBinding, ticket: DownloadTicketResponse) {
        binding.ticketView.apply {
            setTicketNo(ticket.ticketNo ?: "")
            setEventTitle(ticket.eventName ?: "")
            ticket.eventDate?.let { eventDate ->
                setEventDate(eventDate)
            }
            setCurrentTime(Date())
            setVenue(ticket.venue ?: "")

            setTicketRollingLogo(viewModel.getRollingLogoUrl())

            ticket.teams?.firstOrNull()?.let { localTeam ->
                setHomeIcon(localTeam.image ?: "")
            }
            // The first team gives the home icon, and the last gives the away icon only when there
            // are at least two; a single team, size 1, gives home and hides away.
            if ((ticket.teams?.size ?: 0) > 1) {
                ticket.teams?.lastOrNull()?.let { awayTeam ->
                    setAwayIcon(awayTeam.image ?: "")
                    setAwayVisible(true)
                } ?: setAwayVisible(false)
            } else {
                setAwayVisible(false)
            }
            // Partner logos show unless the id is in scheduleIds; a null or non-numeric id such as
            // "12a" parses to null, so the logos show.
            if (!ticket.scheduleId.isListedSchedule()) {
                showPartnersLogo()
            }
            setLeagueLogo(viewModel.getHeaderImageUrl())
            setGate(ticket.gate ?: "")
            setSeatInfo(ticket.seatInfo ?: "")
            setTicketType(ticket.scaleName ?: "")
            setViewLargeOnClick {
                startActivity(TicketViewerActivity.createIntent(this@TicketDetailActivity, ticket))
            }
        }
    }

    // True when the schedule id parses to one of scheduleIds; false on null or parse failure
    private fun String?.isListedSchedule(): Boolean {
        return try {
            scheduleIds.contains(this?.toIntOrNull())
        } catch (e: Exception) {
            false
        }
    }
}
