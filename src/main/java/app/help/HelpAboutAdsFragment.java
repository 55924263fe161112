/*
 * Help tab about ads: onCreateView inflates the layout, fetches the shared SoundPlayer and routes
 * the suspend-ads button's clicks to a ClickDispatcher built with code 10 and this fragment.
 * onResume relies on the button and sound helper assigned in onCreateView; it reloads sounds and
 * picks the button background from a stored integer preference.
 */
package app.help;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.clicklistener.ClickDispatcher;
import app.stardate2.SoundPlayer;
import prefs.PrefUtils;

import com.garnonia.stardatefree.R;

public class HelpAboutAdsFragment extends Fragment implements View.OnClickListener
{
	public View rootView;
	public Button suspendAdsButton;
	public SoundPlayer soundHelper;
	
	/**
	 * Created with the fragment, so the same dispatcher is attached to the button again each time
	 * onCreateView rebuilds the view.
	 */
	public final ClickDispatcher suspendClickListener = new ClickDispatcher(10, this);
	
	@Override
	public final View onCreateView( LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState )
	{
		Log.i( "HelpAboutAds", "onCreateView'd" );
		rootView = inflater.inflate( R.layout.fragment_help_about_ads,
				container, false);
		soundHelper = SoundPlayer.getInstance();
		
		suspendAdsButton = (Button)rootView.findViewById( R.id.bSuspendAds );
		suspendAdsButton.setOnClickListener( suspendClickListener );
		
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
		
		// the button looks disabled while an ad reward is still stored
		if( PrefUtils.getInt( 0, requireContext( ), requireContext( ).getString (R. string. ad_reward_amount_key ) ) == 0 )
			suspendAdsButton.setBackgroundResource( R.drawable.selector_button_buy_premium );
		else
			suspendAdsButton.setBackgroundResource( R.drawable.selector_button_buy_premium_disabled );
	}
	
}
