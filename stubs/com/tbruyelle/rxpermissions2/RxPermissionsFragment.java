// Stands in for RxPermissions' (com.tbruyelle.rxpermissions2, not served) headless permission fragment;
// RiskAverseKit uses only the platform Fragment members it inherits (requestPermissions, onRequestPermissionsResult, getContext).
package com.tbruyelle.rxpermissions2;

import android.app.Fragment;

public class RxPermissionsFragment extends Fragment {
}
