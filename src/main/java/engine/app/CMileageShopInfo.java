/*
 * Plain holder of index, item TID, item count and point value.
 */
package engine.app;

class CMileageShopInfo {
	public CMileageShopInfo() {
		
	}
	short m_sIndex = 0;
	short m_sItemTID = 0;
	short m_sItemCount = 0;
	short m_sPoint = 0;
}
