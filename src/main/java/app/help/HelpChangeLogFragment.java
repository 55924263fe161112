package app.help;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.stardate2.SoundPlayer;

import com.garnonia.stardatefree.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tab showing the change log from a raw resource, scrolled back to the top on each onResume call.
 */
public class HelpChangeLogFragment extends Fragment implements View.OnClickListener
{
	public View rootView;
	public ScrollView scrollView;
	public SoundPlayer soundHelper;
	
	@Override
	public final View onCreateView( LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState )
	{
		rootView = inflater.inflate(
				R.layout.fragment_help_about_changelog,
				container, false);
		Log.i( "HelpAboutChangeLog", "onCreateView'd " + rootView );
		
		soundHelper = SoundPlayer.getInstance();

		scrollView = (ScrollView)rootView.findViewById( R.id.svHelpAboutChangeLog );
		TextView changeLogTextView = (TextView)rootView.findViewById( R.id.tvChangeLog );
		String changeLogText;
		
		// read the whole change log from the raw resource
		try( InputStream changeLogInputStream
				= requireContext( ).getResources( ).openRawResource (R. raw.stardate_changelog ) )
		{
			int size = changeLogInputStream.available( );
			byte[] buffer = new byte[size];
			changeLogInputStream.read( buffer );
			// Decoded with the platform default charset, which is UTF-8 on Android.
			changeLogText = new String( buffer );
		}
		catch( IOException e )
		{
			// Rethrown unchecked, so a read failure aborts view creation instead of showing an
			// empty log.
			throw new RuntimeException( e );
		}

		Log.i( "HelpAboutChangeLog", "getChangeLog: " + changeLogText );
		changeLogTextView.setText( changeLogText );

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
		// Runs on every onResume call, so the log always starts at the top when the tab is shown again.
		scrollView.scrollTo( 0, 0 );
	}
}
