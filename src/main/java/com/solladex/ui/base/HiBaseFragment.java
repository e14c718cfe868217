package com.solladex.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class HiBaseFragment extends Fragment {
}
