package me.wei.broadapi;

public class BroadApi {
	/**
	 * Use admin privilege send mc broad message
	 * @param strBroadMes (broad message)
	 */
	public void AdminBroad(String strBroadMes) {
		// Strips colour codes and stores the message with a null sender.
		BroadManager.broad(strBroadMes);
	}
	
	/**
	 * Use normal privilege broad message
	 * @param strSender (broad sender)
	 * @param strBroadMes (broad message)
	 */
	public void NormalBroad(String strSender, String strBroadMes) {
		// Keeps colour codes and records the given sender.
		BroadManager.broad(strSender, strBroadMes);
	}
}
