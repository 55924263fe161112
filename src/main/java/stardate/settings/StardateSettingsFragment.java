/*
 * Settings screen for one selected stardate row. onCreateView reads a row resource id from the
 * arguments and wires the side button, the reset button and four toggles to shared click and
 * long-click dispatchers. It then loads sdTypeFragment into the child container and styles the
 * side button and toggles by which row name the id's entry name contains. onResume posts
 * refreshRunnable and loads sounds, and onPause removes the posted runnable. showFragment swaps
 * any fragment class into the same container; the fragment's own listener methods only log.
 */
package stardate.settings;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.clicklistener.RunnableDispatcher;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.fragments.sdTypeFragment;
import com.garnonia.stardatefree.util.StardateApplication;

import app.clicklistener.ClickDispatcher;
import app.settings.StardateLongClickListener;
import app.stardate2.SoundPlayer;
import app.stardate2.StardateConstants;

public class StardateSettingsFragment
    extends Fragment
    implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    /**
     * Side-button labels, one for each row name clStardateRow1 to clStardateRow5 matched in
     * onCreateView.
     */
    public static final String ROW1_LABEL = StardateConstants.TOS_TITLE;
    public static final String ROW2_LABEL = StardateConstants.TNG_TITLE;
    public static final String ROW3_LABEL = StardateConstants.CON_TITLE;
    public static final String ROW4_LABEL = StardateConstants.STO_TITLE;
    public static final String ROW5_LABEL = StardateConstants.STK_TITLE;
    /**
     * The views set up in onCreateView get these dispatchers as listeners, not the fragment
     * itself. Each dispatcher is built from an int and this fragment.
     */
    public final StardateLongClickListener longClickListener =
            new StardateLongClickListener(1, this);
    public final ClickDispatcher clickListener = new ClickDispatcher(6, this);
    /**
     * Posted to handler in onResume and removed in onPause.
     */
    public final RunnableDispatcher refreshRunnable = new RunnableDispatcher(14, this);
    public Button sideButton;
    public Button resetButton;
    public ToggleButton settingsToggle1;
    public ToggleButton settingsToggle2;
    public ToggleButton settingsToggle3;
    public ToggleButton settingsToggle4;
    public TextView dateTextView;
    public View rootView;
    public SoundPlayer soundHelper;
    /**
     * Resource id of the selected row, read from the "row" argument.
     */
    public int row;
    public String selectedLabel;
    /**
     * args is a new bundle holding only the row and reset=false, while arguments is the bundle the
     * fragment was created with.
     */
    public Bundle args;
    public Bundle arguments;
    public FragmentManager fragmentManager;
    /**
     * Set to true only in the row 1 branch, just before toggle 3 is clicked in code.
     */
    public boolean autoClicked;
    public Handler handler;

    public StardateSettingsFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        java.util.Objects.requireNonNull(this.requireActivity());
        rootView = layoutInflater.inflate(R.layout.fragment_stardate_settings_main, viewGroup, false);
        Log.i("MainStardateSettings", "onCreateView'd ");
        StardateApplication application = new StardateApplication();
        soundHelper = new SoundPlayer();
        arguments = this.getArguments();
        // The fragment needs an arguments bundle. Without one, getInt throws NullPointerException.
        // A missing "row" key yields 0, which getResourceEntryName rejects with
        // Resources.NotFoundException.
        row = arguments.getInt("row");
        args = new Bundle();
        args.putInt("row", row);
        args.putBoolean("reset", false);
        dateTextView = rootView.findViewById(R.id.tvStardate);
        sideButton = rootView.findViewById(R.id.bMainStardateSideButton);
        resetButton = rootView.findViewById(R.id.bResetAllSettings);
        settingsToggle1 = rootView.findViewById(R.id.tbStardateSettings1);
        settingsToggle2 = rootView.findViewById(R.id.tbStardateSettings2);
        settingsToggle3 = rootView.findViewById(R.id.tbStardateSettings3);
        settingsToggle4 = rootView.findViewById(R.id.tbStardateSettings4);
        sideButton.setOnClickListener(this.clickListener);
        settingsToggle1.setOnClickListener(this.clickListener);
        settingsToggle2.setOnClickListener(this.clickListener);
        settingsToggle3.setOnClickListener(this.clickListener);
        settingsToggle4.setOnClickListener(this.clickListener);
        settingsToggle1.setOnLongClickListener(this.longClickListener);
        settingsToggle2.setOnLongClickListener(this.longClickListener);
        settingsToggle3.setOnLongClickListener(this.longClickListener);
        settingsToggle4.setOnLongClickListener(this.longClickListener);
        resetButton.setOnLongClickListener(this.longClickListener);
        // row must be a real resource id for both this log line and the lookup below.
        Log.i("MainStardateSettings", "getRow'd: row = " + this.getResources().getResourceEntryName(arguments.getInt("row")));
        // The entry name, for example "clStardateRow2", decides which branch below styles the
        // view.
        String entryName = this.getResources().getResourceEntryName(this.row);
        fragmentManager = this.getChildFragmentManager();
        // The first child fragment gets the full arguments bundle, not args, so it sees every
        // key the caller passed.
        this.fragmentManager.beginTransaction().replace(R.id.frMainSettingsFragmentContainerView, sdTypeFragment.class, arguments).commit();
        // These are defaults applied before the branch. Toggles 2 and 4 keep their layout state
        // unless a branch changes them.
        settingsToggle1.setVisibility(View.VISIBLE);
        settingsToggle1.setChecked(true);
        settingsToggle3.setVisibility(View.VISIBLE);
        // Branches use contains and are tested in order, so a name such as "clStardateRow10" takes
        // the row 1 branch. A name matching no branch leaves the side button as laid out and
        // selectedLabel null.
        if (entryName.contains("clStardateRow1")) {
            Log.i("MainStardateSettings", "clStardateRow1: " + entryName);
            sideButton.setText(ROW1_LABEL);
            sideButton.setBackground(ResourcesCompat.getDrawable(this.getResources(),
                    R.drawable.selector_button_rectangle_chestnut_rose, null));
            selectedLabel = ROW1_LABEL;
            // Row 1 hides and unchecks toggles 1 and 2.
            settingsToggle1.setVisibility(View.INVISIBLE);
            settingsToggle1.setChecked(false);
            settingsToggle2.setVisibility(View.INVISIBLE);
            settingsToggle2.setChecked(false);
            autoClicked = true;
            Log.i("MainStardateSettings", "initSettingsView: clStardateRow1 | performClicked " + autoClicked);
            // performClick runs toggle 3's click listener and flips its checked state. The
            // setChecked(true) after it forces the toggle on whatever the flip did.
            settingsToggle3.performClick();
            settingsToggle3.setChecked(true);
        } else if (entryName.contains("clStardateRow2")) {
            Log.i("MainStardateSettings", "clStardateRow2: " + entryName);
            sideButton.setText(ROW2_LABEL);
            sideButton.setBackground(ResourcesCompat.getDrawable(this.getResources(),
                    R.drawable.selector_button_rectangle_orange_peel, null));
            selectedLabel = ROW2_LABEL;
        } else  if (entryName.contains("clStardateRow3")) {
            Log.i("MainStardateSettings", "clStardateRow3: " + entryName);
            sideButton.setText(ROW3_LABEL);
            sideButton.setBackground(ResourcesCompat.getDrawable(this.getResources(),
                    R.drawable.selector_button_rectangle_atomic_tangerine, null));
            selectedLabel = ROW3_LABEL;
        } else if (entryName.contains("clStardateRow4")) {
            Log.i("MainStardateSettings", "clStardateRow4: " + entryName);
            sideButton.setText(ROW4_LABEL);
            sideButton.setBackground(ResourcesCompat.getDrawable(this.getResources(),
                    R.drawable.selector_button_rectangle_chestnut_rose, null));
            selectedLabel = ROW4_LABEL;
            // Rows 4 and 5 only hide toggles; rows 2 and 3 keep the defaults set above.
            settingsToggle3.setVisibility(View.INVISIBLE);
        } else if (entryName.contains("clStardateRow5")) {
            Log.i("MainStardateSettings", "clStardateRow5: " + entryName);
            sideButton.setText(ROW5_LABEL);
            sideButton.setBackground(ResourcesCompat.getDrawable(this.getResources(),
                    R.drawable.selector_button_rectangle_chestnut_rose, null));
            selectedLabel = ROW5_LABEL;
            settingsToggle2.setVisibility(View.INVISIBLE);
            settingsToggle3.setVisibility(View.INVISIBLE);
        }

        // The no-arg Handler binds to the current thread's Looper. onPause and onResume both
        // dereference handler, so they depend on this method having run first.
        handler = new Handler();
        return rootView;
    }

    @Override
    public final void onPause() {
        // Drops any pending post of refreshRunnable so it does not run while paused.
        handler.removeCallbacks(refreshRunnable);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        handler.post(refreshRunnable);
        // soundHelper is created in onCreateView, so this relies on that having run first.
        soundHelper.loadSounds(this.requireContext());
    }

    /**
     * Replaces whatever the child container holds with a new instance of fragmentClass built with
     * bundle. A missing "reset" key logs as false.
     */
    public final void showFragment(Bundle bundle, Class fragmentClass) {
        Log.i("MainStardateSettings", "doFragmentTransaction: class: " + fragmentClass);
        Log.i("MainStardateSettings", "doFragmentTransaction: settingsBundle (reset): " + bundle.getBoolean("reset"));
        // commit runs the transaction later, and throws IllegalStateException if called after the
        // fragment manager has saved its state.
        fragmentManager.beginTransaction().replace(R.id.frMainSettingsFragmentContainerView, fragmentClass, bundle).commit();
    }

    @Override
    public final void onClick(View v) {
        Log.i("MainStardateSettings", " onClick: " + v.getId());
        Log.d("MainStardateSettings", "onClick: " + v.getWidth());
    }

    @Override
    public final boolean onLongClick(final View v) {
        Log.i("MainStardateSettings", "not used onLongClick: " + v.getId());
        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent e) {
        Log.i("MainStardateSettings", "not used onTouch: " + view.getId());
        return false;
    }
}
