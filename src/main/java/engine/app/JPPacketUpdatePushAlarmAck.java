/*
 * Header fields plus one push-alarm boolean, false until set.
 */
package engine.app;

class JPPacketUpdatePushAlarmAck {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	boolean m_bPushAlarm;


	public JPPacketUpdatePushAlarmAck() {
		super();
	}

}
