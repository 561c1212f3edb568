// Stand-in for the H5 container SDK's IPC (com.norvarel.qu.open.ipc): other processes ask the main
// process through getMainProcedure(); here every caller is in one process, so the call is direct.
package com.norvarel.qu.open.ipc;

import android.content.Context;
import android.os.RemoteException;

public abstract class IPCBridge {
    protected static volatile IPCBridge sInstance;
    protected final Context mContext;

    public interface MainProcedure {
        String callMajor(String s, String tag, String data) throws RemoteException;
    }

    protected IPCBridge(Context context) {
        mContext = context.getApplicationContext();
    }

    public static IPCBridge getInstance() {
        return sInstance;
    }

    public MainProcedure getMainProcedure() {
        return new MainProcedure() {
            @Override
            public String callMajor(String s, String tag, String data) {
                return IPCBridge.this.callMajor(s, tag, data);
            }
        };
    }

    protected abstract String callMajor(String s, String tag, String data);
}
