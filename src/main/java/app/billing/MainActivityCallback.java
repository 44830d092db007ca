/*
 * Routes several activity callbacks through one class, and the `type` field picks the branch that
 * runs in `onComplete` and `onChanged`. Type 4 observes the current Firebase user. A signed-in
 * user triggers an ID-token fetch through a new type 6 instance. A missing user either starts the
 * sign-in UI or signs in anonymously through a type 7 instance, which falls to the default branch
 * of `onComplete`. `onActivityResult` handles the sign-in UI result, and `handlePurchases` passes
 * each billing purchase to a visible `ReportFragment` or, failing that, sends its receipt to the
 * server for verification.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import auth.ExceptionLogger;

import api.repository.VoidCallbackWrapper;

import kotlin.collections.CollectionsKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.firebase.ui.auth.ErrorCodes;
import com.firebase.ui.auth.FirebaseAuthUIAuthenticationResult;
import com.firebase.ui.auth.FirebaseUiException;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.torvarel.MainActivity;
import com.torvarel.UsedCarCheckApplication;
import com.torvarel.api.GetResourceApiCallback;
import com.torvarel.api.request.Receipt;
import com.torvarel.report.ReportFragment;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import logging.Logger;

import app.tasks.TaskExecutors;

import api.UccApi;
import network.ApiClient;

public final class MainActivityCallback implements ActivityResultCallback,
        OnCompleteListener, BottomNavigationView.OnNavigationItemSelectedListener, Observer {
    // Selects which of the activity's callbacks this instance handles.
    public final int type;
    /**
     * Source of the log tag, bottom navigation view, nav controller and fragment manager that
     * every handler reads.
     */
    public final MainActivity activity;

    /**
     * The type values used in this code are 2, 4, 6 and 7. Any other value reaches the default
     * branch of `onComplete` and `onChanged`.
     */
    public MainActivityCallback(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Tapping the item that is already selected returns true without navigating, so the
     * destination is not opened a second time. Both paths return true, so the tapped item shows as
     * selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity mainActivity = activity;

        final int id = item.getItemId();
        NavigationBarView bottomNavigationView = mainActivity.bottomNavigationView;

        if (id == bottomNavigationView.getSelectedItemId()) {
            return true;
        }

        final NavController navController = mainActivity.navController;

        NavigationUI.onNavDestinationSelected(item, navController);
        return true;
    }

    @Override
    public void onComplete(Task task) {
        MainActivity mainActivity = activity;
        switch (type) {
            case 2: {
                Log.d(mainActivity.logTag, "User SIGNED OUT!");
                UsedCarCheckApplication.getInstance().getAuthenticationViewModel().refreshUserState();
                return;
            }
            case 6: {
                if (task.isSuccessful()) {
                    // A successful task may still carry a null result, so the token is read only
                    // when a result exists.
                    final GetTokenResult result = (GetTokenResult) task.getResult();
                    final String idToken = result == null ? null : result.getToken();
                    // The token itself is a credential and is not written to the log.
                    Log.d(mainActivity.logTag, idToken == null ? "ACCESS_TOKEN: null" : "ACCESS_TOKEN received");
                } else {
                    Log.d(mainActivity.logTag, "FAILED TO GET TOKEN");
                }
                return;
            }
            default: {
                if (task.isSuccessful()) {
                    UsedCarCheckApplication.getInstance().getAuthenticationViewModel().refreshUserState();

                    Log.d(mainActivity.logTag, "signInAnonymously:success");
                } else {
                    Log.w(mainActivity.logTag, "signInAnonymously:failure", task.getException());
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        final FirebaseAuthUIAuthenticationResult result = (FirebaseAuthUIAuthenticationResult) obj;
        final MainActivity mainActivity = activity;
        final IdpResponse response = result.idpResponse;
        final Integer code = result.resultCode;
        // A null code counts as not successful.
        if (code != null && code.intValue() == Activity.RESULT_OK) {
            Log.d(mainActivity.logTag, "Sign-in SUCCESS!");
            UsedCarCheckApplication.getInstance().getAuthenticationViewModel().refreshUserState();
        } else if (response != null) {
            FirebaseUiException fuiException = response.getError();
            boolean isAnonymousUpgradeError = fuiException != null && fuiException.getErrorCode() == ErrorCodes.ANONYMOUS_UPGRADE_MERGE_CONFLICT;
            if (isAnonymousUpgradeError) {
                Objects.requireNonNull(FirebaseAuth.getInstance());
                // The anonymous account could not be upgraded: sign in with the pending credential.
                final AuthCredential credential = response.getCredentialForLinking();
                if (credential != null) {
                    // After a merge conflict, the pending credential signs in directly instead of
                    // linking to the anonymous account.
                    Task<AuthResult> firebaseTask = FirebaseAuth.getInstance().signInWithCredential(credential);
                    final ExceptionLogger exceptionLogger = ExceptionLogger.INSTANCE;
                    Task<AuthResult> task = firebaseTask;
                    Objects.requireNonNull(task);
                    // Only failures are handled here, and they go to the shared exception logger.
                    // Success is not acted on in this method.
                    task.addOnFailureListener(TaskExecutors.DIRECT_EXECUTOR, exceptionLogger);
                }
            } else {
                Log.d(mainActivity.logTag, "REQUEST_SIGN_IN error" + fuiException);
            }
        }
    }

    /**
     * Purchases are processed only when the response code is OK and the list is non-null. Each
     * purchase looks for a `ReportFragment` among the children of the first top-level fragment.
     * For example, with a `ReportFragment` present, purchase A goes to that fragment with its
     * first SKU and the labelled `continue` moves on to purchase B. Without one, the purchase's
     * receipt is verified through the API instead.
     */
    public void handlePurchases(final BillingResult billingResult, final List list) {
        final MainActivity mainActivity = activity;

        final int responseCode = billingResult.getResponseCode();

        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            purchases:
            for (final Purchase purchase : (List<Purchase>) list) {
                // This lookup is repeated for each purchase, so the fragment list is read fresh
                // every time.
                final List<Fragment> fragmentList = mainActivity.getSupportFragmentManager().getFragments().get(0)
                        .getChildFragmentManager().getFragments();

                // When the child fragment list is empty, the purchase is neither passed to a
                // fragment nor verified.
                if (!fragmentList.isEmpty()) {
                    try {
                        final Iterator<Fragment> iterator = fragmentList.iterator();
                        while (iterator.hasNext()) {
                            final Fragment fragment = iterator.next();
                            if (fragment instanceof ReportFragment) {
                                final ReportFragment reportFragment = (ReportFragment) fragment;
                                // Only the first SKU is passed on. `first` throws
                                // `NoSuchElementException` on an empty list, and the catch below
                                // turns that into receipt verification.
                                final String productSkuId = (String) CollectionsKt.first(purchase.getSkus());
                                reportFragment.handlePurchase(productSkuId, purchase);
                                continue purchases;
                            }
                        }
                        // Reached only when no child fragment is a `ReportFragment`. Throwing
                        // sends this case into the same catch that handles any exception from
                        // `handlePurchase`.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    } catch (final Exception e) {
                        // Doesn't have access to ReportFragment.
                        final String originalJson = purchase.getOriginalJson();

                        final String signature = purchase.getSignature();

                        // The receipt pairs the purchase's original JSON with its signature.
                        final Receipt receipt = new Receipt(originalJson, signature);
                        final UccApi uccApi = ApiClient.getService();
                        final Logger logger = Logger.INSTANCE;

                        final PurchaseResultHandler handler = new PurchaseResultHandler(purchase, mainActivity);
                        // The request is enqueued asynchronously and the loop moves on without
                        // waiting. `PurchaseResultHandler` receives the outcome through the
                        // wrapper.
                        uccApi.verifyReceipt(receipt).enqueue(new GetResourceApiCallback<>(null, logger, new VoidCallbackWrapper(handler), 1));
                    }
                }
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("BILLING", "User cancelled purchase flow");
        } else {
            Log.d("BILLING", "Some unknown error");
        }
    }

    @Override
    public void onChanged(Object obj) {
        switch (type) {
            case 4: {
                FirebaseUser u = (FirebaseUser) obj;

                MainActivity mainActivity = activity;

                // The options menu is rebuilt on every change, including a change to null, so its
                // items follow the current user.
                mainActivity.invalidateOptionsMenu();

                if (u != null) {
                    if (u.isAnonymous()) {
                        Log.d(mainActivity.logTag, "CURRENT user is anonymous: " + u.getUid());
                    } else {
                        Log.d(mainActivity.logTag, "CURRENT user: " + u.getUid() + ' ' + ((Object) u.getEmail()) + ' ' + ((Object) u.getDisplayName()));

                        // Passing false lets Firebase return the cached token unless it has
                        // expired. The new type 6 instance logs the outcome.
                        final Task<GetTokenResult> tokenTask = u.getIdToken(false);

                        final MainActivityCallback callback = new MainActivityCallback(mainActivity, 6);
                        Objects.requireNonNull(tokenTask);
                        tokenTask.addOnCompleteListener(TaskExecutors.DIRECT_EXECUTOR, callback);
                    }
                } else {
                    // With no user, the view model decides between showing the sign-in UI and
                    // signing in anonymously. The anonymous result comes back through the default
                    // branch of `onComplete` via type 7.
                    if (UsedCarCheckApplication.getInstance().getAuthenticationViewModel().shouldLaunchSignIn()) {
                        mainActivity.launchSignIn();
                    } else {
                        FirebaseAuth mAuth = FirebaseAuth.getInstance();

                        final Task<AuthResult> signInTask = mAuth.signInAnonymously();

                        final MainActivityCallback callback = new MainActivityCallback(mainActivity, 7);
                        Objects.requireNonNull(signInTask);
                        // Ties the listener to the activity's lifecycle.
                        signInTask.addOnCompleteListener(mainActivity, callback);
                    }
                }
                return;
            }
            default: {
                MainActivity mainActivity = activity;
                Log.d(mainActivity.logTag, "User changed");
                return;
            }
        }
    }
}
