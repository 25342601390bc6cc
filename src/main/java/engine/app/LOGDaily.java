/*
 * Holds one account's daily and running totals of gained, used and bought game and cash points,
 * plus play time, current balances, invite count, top stage and device type; it has no behavior.
 */
package engine.app;

class LOGDaily
{
	int	m_LastestLoginDate;
	String	m_AccountID = "";
	int	m_AccountUID;		//4
	
	int	m_DailyGetGamePoint;	//4
	int	m_DailyUseGamePoint;	//4
	int	m_DailyGetCashPoint;	//4
	int	m_DailyUseCashPoint;	//4
    	
	int	m_TotalGetGamePoint;	//4
	int	m_TotalUseGamePoint;	//4
	int	m_TotalGetCashPoint;	//4
	int	m_TotalUseCashPoint;	//4

	int	m_TotalBuyGamePoint;
	int	m_TotalBuyCashPoint;
	int	m_DailyBuyGamePoint;
	int	m_DailyBuyCashPoint;
	
	int	m_TotalPlayTime;
	
	int m_GamePoint;
	int m_CashPoint;
	int m_InviteFriendCount;
	int m_MaxStage;


	byte	m_DeviceType;		//1

	
	public LOGDaily()
	{
		
	}
}
