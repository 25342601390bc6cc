/*
 * Same fields as JPPacketUpdatePushAlarmAck: header plus a push-alarm boolean.
 */
package engine.app;

class JPPacketUpdatePushAlarmReq {


	short m_Size;

	short m_Type;

	long m_PCSequenceID;

	int m_ConnectionID;

	byte m_ImsiKey;

	boolean m_bPushAlarm;


	public JPPacketUpdatePushAlarmReq() {
		super();
	}
	
}
