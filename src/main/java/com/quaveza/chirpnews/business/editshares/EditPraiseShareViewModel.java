/*
 * Holds two package-visible Boolean LiveData results that EditPraiseShareActivity observes;
 * nothing in this class posts values to them.
 */
package com.quaveza.chirpnews.business.editshares;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

@Deprecated
public class EditPraiseShareViewModel extends AndroidViewModel {

    MutableLiveData<Boolean> topStockResult = new MutableLiveData<>();
    MutableLiveData<Boolean> deleteStockResult = new MutableLiveData<>();


    public EditPraiseShareViewModel(@NonNull Application application) {
        super(application);
    }
}
