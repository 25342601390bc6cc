/*
 * Holds the shared header fields plus a 20-element int flag array that is zero-filled on
 * construction.
 */
package engine.app;

class JPPacketLibraryFlagAck{
  short      m_Size;
  short      m_Type;
  int        m_ConnectionID;
  byte       m_ImsiKey;
  long       m_PCSequenceID;
  
  int[]      m_aiLibraryFlag;
  
  public JPPacketLibraryFlagAck()
  {
    m_aiLibraryFlag       = new int[20];
  }
}
