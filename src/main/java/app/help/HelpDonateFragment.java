/*
 * Donate tab: onCreateView makes sure the shared ConsentManager exists, swaps in premium wording
 * when isPremium is true and routes the donate button's clicks to a ClickDispatcher built with
 * code 11 and this fragment. onResume loads ad consent and then the sounds on each return to the
 * tab.
 */
package app.help;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.clicklistener.ClickDispatcher;
import video.AdConsentHelper;
import app.stardate2.SoundPlayer;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.util.StardateApplication;
import app.ads.ConsentManager;

public class HelpDonateFragment extends Fragment implements View.OnClickListener
{
	public View rootView;
	public SoundPlayer soundHelper;
	
	public TextView donateText;

	public ConsentManager consentManager;

	public final ClickDispatcher donateClickListener = new ClickDispatcher(11, this);

	@Override
	public final View onCreateView( LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState )
	{
		rootView = inflater.inflate( 
				R.layout.fragment_help_about_donate,
				container, false);
		Log.i( "HelpAboutDonate", "onCreateView'd " + rootView );
		// shared instance, created on first use
		Context context = requireContext( );
		// Only the first fragment to reach this point builds the instance, with its own context
		// and 12; later views reuse that instance as is.
		if( ConsentManager.instance == null )
			ConsentManager.instance = new ConsentManager( context, 12 );
		consentManager = ConsentManager.instance;
		
		soundHelper = SoundPlayer.getInstance();
		
		donateText = (TextView)rootView.findViewById( R.id.tvDonateText );
		// Checked only while the view is built, so a change in premium status shows only after the
		// view is recreated; otherwise the layout's own text stays.
		if( new StardateApplication( ).isPremium( ) )
			donateText.setText( requireContext( ).getResources( ).getString( R.string.doc_help_donate_text_premium ) );
		
		Button donateAddButton = (Button)rootView.findViewById( R.id.bDonateAd );
		donateAddButton.setOnClickListener( donateClickListener );
		
		return rootView;
	}
	
	
	@Override
	public final void onClick( View v )
	{ }
	
	
	@Override
	public final void onResume( )
	{
		super.onResume( );
		// Consent is reloaded on every onResume call, before the sounds.
		AdConsentHelper.load( requireContext( ) );
		
		soundHelper.loadSounds( requireContext( ) );
	}
}
