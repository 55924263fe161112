/*
 * Help screen with five toggle tabs (change log, ads, premium, donate, about) that all share one
 * ClickDispatcher built with code 9 and this fragment. onCreateView wires the toggles, stores the
 * child FragmentManager and a new StardateApplication, then clicks the change log toggle in code
 * so a tab is chosen before the view is shown. onResume reloads sounds and shows or hides the ads
 * and premium tabs from isPremium.
 */
package app.help;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.clicklistener.ClickDispatcher;
import app.stardate2.SoundPlayer;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.util.StardateApplication;

public class HelpAboutFragment extends Fragment implements View.OnClickListener
{
	public View rootView;
		
	public ToggleButton changeLogToggle;
	public ToggleButton adsToggle;
	public ToggleButton premiumToggle;
	public ToggleButton donateToggle;
	public ToggleButton aboutToggle;
	
	public FragmentManager fragmentManager;

	public SoundPlayer soundHelper;
	public Bundle fragmentArguments;
	public StardateApplication app;
	
	public int selectedId;
	
	public boolean autoClicked;

	public final ClickDispatcher clickDispatcher = new ClickDispatcher(9, this);
	
	@Override
	public final View onCreateView( LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState )
	{
		rootView = inflater.inflate(
				R.layout.fragment_help_about,
				container, false);
		Log.i( "HelpAbout", "onCreateView'd " + rootView );
		
		soundHelper = SoundPlayer.getInstance();
		fragmentArguments = new Bundle();
		
		changeLogToggle = (ToggleButton)rootView.findViewById( R.id.tbHelpChangeLog );
		adsToggle = (ToggleButton)rootView.findViewById( R.id.tbHelpAds );
		premiumToggle = (ToggleButton)rootView.findViewById( R.id.tbHelpPremium );
		donateToggle = (ToggleButton)rootView.findViewById( R.id.tbHelpDonate );
		aboutToggle = (ToggleButton)rootView.findViewById( R.id.tbHelpAbout );
		
		// Listeners must be attached before the performClick below, because performClick only
		// reaches a listener that is already set.
		changeLogToggle.setOnClickListener( clickDispatcher );
		adsToggle.setOnClickListener( clickDispatcher );
		premiumToggle.setOnClickListener( clickDispatcher );
		donateToggle.setOnClickListener( clickDispatcher );
		aboutToggle.setOnClickListener( clickDispatcher );
		
		// Assigned before the programmatic click, together with app and autoClicked, so these
		// fields already hold values when the dispatcher handles that click.
		fragmentManager = getChildFragmentManager();
		app = new StardateApplication();
		autoClicked = true;
		// show the change log tab first
		changeLogToggle.performClick();
		
		return rootView;
	}

	
	@Override
	public final void onClick( View v )
	{ }
	
	
	@Override
	public final void onResume( )
	{
		super.onResume( );
		soundHelper.loadSounds( requireContext( ) );
		// premium users get neither the ads tab nor the premium tab
        if ( app.isPremium( ) )
        {
	        adsToggle.setVisibility( View.GONE );
	        premiumToggle.setVisibility( View.GONE );
        }
        else
        {
	        // The VISIBLE branch matters because the check repeats on each resume: tabs hidden
	        // earlier reappear once isPremium returns false.
	        adsToggle.setVisibility( View.VISIBLE );
	        premiumToggle.setVisibility( View.VISIBLE );
        }
	}
}
