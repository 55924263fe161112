/*
 * Premium tab: onCreateView inflates the layout, fetches the shared SoundPlayer and routes the buy
 * button's clicks to a ClickDispatcher built with code 12 and this fragment; onResume reloads
 * sounds each time the tab returns.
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

import com.garnonia.stardatefree.R;

public class HelpPremiumFragment extends Fragment implements View.OnClickListener
{
	public View rootView;
	public SoundPlayer soundHelper;

	public final ClickDispatcher buyClickListener = new ClickDispatcher(12, this);

	@Override
	public final View onCreateView( LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState )
	{
		rootView = inflater.inflate(
				R.layout.fragment_help_about_premium,
				container, false);
		Log.i( "HelpAboutPremium", "onCreateView'd " + rootView );
		
		soundHelper = SoundPlayer.getInstance();
	
		// The button is kept only as a local; the dispatcher field lives as long as the fragment.
		Button buyPremiumAddButton = (Button)rootView.findViewById( R.id.bBuyPremium );
		buyPremiumAddButton.setOnClickListener( buyClickListener );
		
		return rootView;
	}
	
	
	@Override
	public final void onClick( View v )
	{ }
	
	
	@Override
	public final void onResume( )
	{
		super.onResume( );
		// Uses soundHelper from onCreateView, which the fragment lifecycle runs before onResume.
		soundHelper.loadSounds( requireContext( ) );
	}
}
