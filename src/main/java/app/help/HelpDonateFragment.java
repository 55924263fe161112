package app.help;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.clicklistener.ClickDispatcher;
import app.consent.AdConsentHelper;
import app.stardate2.SoundPlayer;

import com.garnonia.stardatefree.R;
import com.garnonia.stardatefree.util.StardateApplication;
import com.google.android.gms.internal.measurement.m4_2;

/**
 * Donate tab. Premium users get different text, and the button is bound to donateClickListener.
 */
public class HelpDonateFragment extends Fragment implements View.OnClickListener
{
	public View rootView;
	public SoundPlayer billingManager;
	
	public TextView donateText;

	public m4_2 adManager;

	public final ClickDispatcher donateClickListener = new ClickDispatcher(11, this);

	@Override
	public final View H( LayoutInflater inflater, 
			ViewGroup container )
	{
		rootView = inflater.inflate( 
				R.layout.fragment_help_about_donate,
				container, false);
		Log.i( "HelpAboutDonate", "onCreateView'd " + rootView );
		// shared instance, created on first use
		Context context = t( );
		// The context is used only for the first creation. Later inflations reuse the stored
		// instance whatever context they have.
		if( m4_2.w == null )
			m4_2.w = new m4_2( context, 12 );
		adManager = m4_2.w;
		
		billingManager = SoundPlayer.getInstance();
		
		donateText = (TextView)rootView.findViewById( R.id.tvDonateText );
		// Only premium users get new text; everyone else keeps the text from the layout.
		if( new StardateApplication( ).isPremium( ) )
			donateText.setText( t( ).getResources( ).getString( R.string.doc_help_donate_text_premium ) );
		
		Button donateAddButton = (Button)rootView.findViewById( R.id.bDonateAd );
		donateAddButton.setOnClickListener( donateClickListener );
		
		return rootView;
	}
	
	
	@Override
	public final void onClick( View v )
	{ }
	
	
	@Override
	public final void N( )
	{
		super.N( );
		// Consent is reloaded on every N call, before the sounds.
		AdConsentHelper.loadConsent( t( ) );
		
		billingManager.loadSounds( t( ) );
	}
}
