// Stand-in for Google Play services' Plus: Google sign-in of one fixed local identity. A test may
// set the public static fields below before the sign-in (the token is GoogleAuthUtil.token).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {

    /** The Google account (e-mail) that signs in. */
    public static String accountName = "relay.tester@gmail.com";
    /** The Google+ id of the person that signs in; null means the client has no current person. */
    public static String personId = "109876543210987654321";
    /** The display name of the person that signs in. */
    public static String displayName = "Relay Tester";

    public static final Api API = new Api("Plus.API");

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    public static final Account AccountApi = new Account() {
        @Override
        public String getAccountName(GoogleApiClient googleApiClient) {
            // Not connected gives null here; the real AccountApi throws IllegalStateException.
            return googleApiClient.isConnected() ? accountName : null;
        }

        @Override
        public void clearDefaultAccount(GoogleApiClient googleApiClient) {
            // Nothing is remembered between sign-ins here, so there is no default to clear.
        }
    };

    public static final People PeopleApi = new People() {
        @Override
        public Person getCurrentPerson(GoogleApiClient googleApiClient) {
            if (!googleApiClient.isConnected() || personId == null) {
                return null;
            }
            final String id = personId;
            final String name = displayName;
            return new Person() {
                @Override
                public String getId() {
                    return id;
                }

                @Override
                public String getDisplayName() {
                    return name;
                }
            };
        }
    };

    private Plus() {
    }
}
