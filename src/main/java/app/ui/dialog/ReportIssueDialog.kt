/*
 * Lets the user pick an issue type for a battle and send it as a report. newInstance stores an
 * IssueToReport in the arguments, and onCreateView reads it back into issue. setupViews then
 * builds nine rows, each a copy of that issue with its own type. Tapping a row calls onIssueClick,
 * which replaces issue and swaps the list for one of two panels. The report button calls
 * reportIssue, which sends the current issue off the main thread and hands the result to
 * handleReportResult, which shows an outcome dialog and closes this one.
 */
package app.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.currency.adapter.BindingListAdapter
import app.dialog.ErrorCodeDialog
import app.dialog.BasicDialog
import app.dialog.TryAgainDialog
import app.list.viewtype.IssueTypeRowViewType
import app.nav.util.addPressScaleEffect
import app.nav.util.lazyNone
import app.repository.UserRepository
import com.syvaza.arc8.android.app.R
import com.syvaza.arc8.android.app.model.common.IssueToReport
import com.syvaza.arc8.android.app.ui.activity.MainActivityTabBar
import com.syvaza.arc8.android.app.ui.view.common.ButtonView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import remote.api.ApiResult

/**
 * Implements IssueCallback so each row built in setupViews can call onIssueClick on this dialog.
 */
class ReportIssueDialog : ViewCacheSheetFragment(), IssueTypeRowViewType.IssueCallback {

    companion object {
        /**
         * newInstance writes the issue under this key through argumentKey, and onCreateView reads
         * it back under the same key, so both always use one string.
         */
        private val issueArgKey = "issue"

        /**
         * Only the issue goes into the arguments bundle. A dialog built without this method has no
         * "issue" entry, so onCreateView fails on its !!.
         */
        fun newInstance(issue: IssueToReport, usersRepo: UserRepository): ReportIssueDialog {
            val f = ReportIssueDialog()
            val args = Bundle()
            args.putParcelable(argumentKey, issue)
            f.arguments = args
            f.usersRepo = usersRepo
            return f
        }

        val argumentKey: String
            get() = issueArgKey
    }

    /**
     * Set first in onCreateView, then overwritten by onIssueClick. Reading it before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var issue: IssueToReport
    /** newInstance sets the caller's; a dialog the system recreates takes the app's from Koin. */
    var usersRepo: UserRepository = get()

    /**
     * Read only through the adapter getter, so the list adapter is built the first time setupViews
     * attaches it.
     */
    private val adapterLazy = lazyNone { BindingListAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, which runs before onCreateDialog builds the dialog, so the theme is
        // in place when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        d.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        expandOnShow(d)

        return d
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val vi = inflater.inflate(R.layout.dialog_report_issue,
            container, false)

        // Read here so issue is set before onViewCreated calls setupViews, which copies its fields
        // into every row.
        issue = requireArguments().getParcelable(issueArgKey)!!
        return vi
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private val adapter: BindingListAdapter
        get() = adapterLazy.value

    private fun setupViews() {
        // Both close controls use dismissAllowingStateLoss, so a tap after the fragment state has
        // been saved dismisses the dialog instead of throwing.
        requireView().findViewById<ImageView>(R.id.closeBtn).run {
            addPressScaleEffect()
            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        requireView().findViewById<ButtonView>(R.id.closeBtn2).run {
            addPressScaleEffect()
            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        requireView().findViewById<ButtonView>(R.id.reportIssueBtn).run {
            addPressScaleEffect()
            setOnClickListener {
                reportIssue()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.list).let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Fixed size lets the RecyclerView skip re-measuring itself when replaceItems changes
            // the rows.
            it.setHasFixedSize(true)
            it.adapter = adapter

            // Every row copies battleId, tournamentId and place from the passed issue, with a null
            // last argument. Only OTHERS passes false as the second argument; the other eight pass
            // true.
            val list: MutableList<IssueTypeRowViewType> = ArrayList()

            list.add(IssueTypeRowViewType(IssueToReport(IssueToReport.IssueType.GAME_DID_NOT_LOAD,
                issue.battleId, issue.tournamentId, issue.place, null), true, this))
            list.add(IssueTypeRowViewType(IssueToReport(IssueToReport.IssueType.INTERNET_CONNECTION_LOST,
                issue.battleId, issue.tournamentId, issue.place, null), true, this))
            list.add(IssueTypeRowViewType(IssueToReport(IssueToReport.IssueType.GAME_ID_FREEZING_OR_CRASHING,
                issue.battleId, issue.tournamentId, issue.place, null), true, this))
            list.add(IssueTypeRowViewType(IssueToReport(IssueToReport.IssueType.BUG_IN_GAME,
                issue.battleId, issue.tournamentId, issue.place, null), true, this))
            list.add(IssueTypeRowViewType(IssueToReport(IssueToReport.IssueType.SCORE_WAS_NOT_SAVED,
                issue.battleId, issue.tournamentId, issue.place, null), true, this))
            list.add(IssueTypeRowViewType(IssueToReport(IssueToReport.IssueType.CANT_FIND_OPPONENT,
                issue.battleId, issue.tournamentId, issue.place, null), true, this))
            list.add(IssueTypeRowViewType(IssueToReport(IssueToReport.IssueType.DID_NOT_GET_REWARD,
                issue.battleId, issue.tournamentId, issue.place, null), true, this))
            list.add(IssueTypeRowViewType(IssueToReport(IssueToReport.IssueType.MY_MATCH_EXPIRED,
                issue.battleId, issue.tournamentId, issue.place, null), true, this))
            list.add(IssueTypeRowViewType(IssueToReport(IssueToReport.IssueType.OTHERS,
                issue.battleId, issue.tournamentId, issue.place, null), false, this))

            // After the rows are loaded, the list is shown and both panels are hidden, so the
            // dialog always opens on the type picker.
            adapter.replaceItems(list)
            it.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.nonReportableIssuesLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.reportableIssuesLayout).visibility = View.GONE
        }
    }

    /**
     * The tapped row's copy replaces the stored issue, so reportIssue later sends its getType().
     */
    override fun onIssueClick(issue: IssueToReport) {
        this.issue = issue

        // INTERNET_CONNECTION_LOST, CANT_FIND_OPPONENT and MY_MATCH_EXPIRED open the
        // non-reportable panel with a title and subtitle. Any other type, for example BUG_IN_GAME,
        // opens the reportable panel with a title only. In both cases the list becomes INVISIBLE,
        // not GONE, so it keeps its space in the layout.
        when {
            issue.type == IssueToReport.IssueType.INTERNET_CONNECTION_LOST
                    || issue.type == IssueToReport.IssueType.CANT_FIND_OPPONENT
                    || issue.type == IssueToReport.IssueType.MY_MATCH_EXPIRED -> {
                requireView().findViewById<RecyclerView>(R.id.list).visibility = View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.nonReportableIssuesLayout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.nonReportableTitle).text =
                    issue.getTitle(requireContext())
                requireView().findViewById<TextView>(R.id.nonReportableSubtitle).text =
                    issue.getSubtitle(requireContext())
            }
            else -> {
                requireView().findViewById<RecyclerView>(R.id.list).visibility = View.INVISIBLE
                requireView().findViewById<LinearLayout>(R.id.reportableIssuesLayout).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.reportableTitle).text =
                    issue.getTitle(requireContext())
            }
        }
    }

    /**
     * The parameter named context is the API result. The activity-null check returns only from the
     * first withContext block, so the dismissal below still runs when no activity is attached.
     */
    private suspend fun handleReportResult(context: ApiResult<*>) {
            withContext(Dispatchers.Main) {
                if (activity == null) return@withContext
                // On success a BasicDialog is shown. Otherwise codes 1046 and 1048 each show an
                // ErrorCodeDialog for that code, and every other failure code shows a
                // TryAgainDialog.
                if (context.status == ApiResult.Status.SUCCESS) {
                    (activity as MainActivityTabBar).showDialog(
                        BasicDialog.create()
                    )
                } else {

                    if (context.code == 1046) {
                        (activity as MainActivityTabBar).showDialog(
                            ErrorCodeDialog.newInstance(context.code)
                        )
                    } else if (context.code == 1048) {
                        (activity as MainActivityTabBar).showDialog(
                            ErrorCodeDialog.newInstance(context.code)
                        )
                    } else (activity as MainActivityTabBar).showDialog(TryAgainDialog.newInstance(context.code))
                }
            }
            // Runs after whichever dialog was shown, and also when activity was null, so this
            // dialog closes once a result arrives.
            withContext(Dispatchers.Main) { dismissAllowingStateLoss() }
    }

    private fun reportIssue() {
        // The scope is built here and is not tied to this fragment, so the request keeps running
        // after the dialog is dismissed.
        // Description text is captured when the report button is tapped, and an empty field is
        // sent as an empty string.
        val text = requireView().findViewById<EditText>(R.id.description).text.toString()
        // Runs on Dispatchers.Default. SupervisorJob keeps any failure in this launch from
        // cancelling sibling jobs in the scope.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            // Uses issue as it stands at this moment. If no row was tapped, it still holds the
            // type passed to newInstance. After a tap, it holds that row's copy.
            val res: ApiResult<*> =
                usersRepo.submitReportData(
                    issue.battleId,
                    issue.tournamentId,
                    issue.place,
                    issue.getType(),
                    text
                )
            // Called on the Default thread; handleReportResult switches to Main before touching
            // any views or dialogs.
            handleReportResult(res)
        }
    }
}
