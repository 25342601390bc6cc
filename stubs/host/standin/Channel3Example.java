// Example host app for the channel3 promo-code module, which nothing in the game calls. Run it like the start:
//   mvn -q test -Dtest=Channel3Example -Dcode=welcome
// It does the host app's part and no more: an Activity calls Channel3.init with a delegate, waits for
// channel3Ready, opens the promo view, types the code and confirms, and prints the rewards that
// channel3CollectRewards delivers, or the error text the promo view shows for a refused code. The module
// talks to the channel3 stand-in server (ServerChannel3), whose lines are printed too.
// Its name keeps it out of the normal test run.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.ralvevia.ElfDefense.R;
import com.ralvevia.channel3.Channel3;
import com.ralvevia.channel3.callback.Channel3Callback;
import com.ralvevia.channel3.model.RewardInfos;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Channel3Example implements Channel3Callback
{
	public static final String API_KEY = "example-host-key";

	public Activity m_Activity;
	public volatile boolean m_bReady = false;
	public volatile boolean m_bFailed = false;
	public ArrayList<RewardInfos> m_Rewards;
	public AlertDialog m_PromoView;

	@Test
	public void Start() throws Exception
	{
		Init();
		EnterCode(System.getProperty("code", ServerChannel3.PROMO_CODE));
		if(m_PromoView.isShowing())
			Print("promo view says: " + Description());
		WaitFor(() -> false, 500);		// the module's last call (the redemption) comes back
	}

	/** The host app starts: its Activity calls Channel3.init with itself as the delegate and waits for ready. */
	public void Init() throws Exception
	{
		ServerChannel3.Start();
		m_Activity = Robolectric.buildActivity(Activity.class).setup().get();
		Channel3.init(m_Activity, this, ServerChannel3.APP_ID, API_KEY, Channel3.AndroidStore.GooglePlay, true);
		WaitFor(() -> m_bReady || m_bFailed, 10000);
	}

	/** Opens the promo view, types the code, confirms, and waits for the rewards or the view's answer. */
	public void EnterCode(String strCode)
	{
		Channel3.openChannelPromo();
		m_PromoView = ShadowAlertDialog.getLatestAlertDialog();
		Print("promo view open: " + shadowOf(m_PromoView).getTitle() + ", " + Description());
		String strBefore = Description();
		TextView txtPromo = m_PromoView.findViewById(R.id.txtPromo);
		txtPromo.setText(strCode);
		Print("typed " + strCode + ", the field shows " + txtPromo.getText() + ", confirm");
		m_PromoView.findViewById(R.id.btnConfirm).performClick();
		WaitFor(() -> m_Rewards != null || !Description().equals(strBefore), 10000);
		if(!m_PromoView.isShowing())
			Print("promo view closed");
	}

	public String Description()
	{
		return ((TextView) m_PromoView.findViewById(R.id.txtDescription)).getText().toString();
	}

	@Override
	public void channel3Ready()
	{
		m_bReady = true;
		Print("channel3 ready, user code " + Channel3.getCurrentUserCode());
	}

	@Override
	public void channel3Failed()
	{
		m_bFailed = true;
		Print("channel3 failed");
	}

	@Override
	public void channel3CollectRewards(ArrayList<RewardInfos> rewards)
	{
		m_Rewards = new ArrayList<>(rewards);
		for(RewardInfos r : rewards)
			Print("reward: " + r.amount + " " + r.name + " (" + r.tag + ")");
	}

	static void Print(String strLine)
	{
		System.out.println("channel3 example: " + strLine);
	}

	/** Lets the main looper run the module's callbacks until the condition holds or the time is up. */
	public static void WaitFor(BooleanSupplier cond, long lMillis)
	{
		long lDeadline = System.currentTimeMillis() + lMillis;
		while(!cond.getAsBoolean() && System.currentTimeMillis() < lDeadline)
		{
			shadowOf(Looper.getMainLooper()).idle();
			try
			{
				Thread.sleep(10);
			}
			catch(InterruptedException e)
			{
				return;
			}
		}
	}
}
