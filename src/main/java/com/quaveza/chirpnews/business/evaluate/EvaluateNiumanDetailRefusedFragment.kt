package com.quaveza.chirpnews.business.evaluate

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.gardavex.base.BaseFragment
import com.gardavex.base.BaseTitleViewModel
import com.gardavex.base.BundleViewModel
import com.quaveza.chirpnews.R
import com.quaveza.chirpnews.databinding.FragmentEvaluateNiumanDetailRefusedBinding
import com.quaveza.chirpnews.entity.EvaluateDetail

/**
 * Shown in place of an evaluation's detail when it is refused (status 3, 5, 9) or still under review
 * for anyone but its author (status 1): what was written and the server's reason.
 */
class EvaluateNiumanDetailRefusedFragment : BaseFragment(R.layout.fragment_evaluate_niuman_detail_refused) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentEvaluateNiumanDetailRefusedBinding.bind(view)
        // gotoRefused leaves the detail in the activity's view model: this fragment's arguments are
        // a fresh copy of the intent's extras.
        val activity = requireActivity()
        val evaluateDetail = ViewModelProvider(activity, BundleViewModel.BundleViewModelFactory(activity.intent.extras))
            .get(BaseTitleViewModel::class.java)
            .bundle.getParcelable<EvaluateDetail>("evaluateDetail") ?: return
        if (!TextUtils.isEmpty(evaluateDetail.reason)) {
            binding.tvRefusedReason.text = evaluateDetail.reason
        }
        binding.tvEvaluateContent.text = evaluateDetail.content
    }
}
