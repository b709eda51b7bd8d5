// Stand-in for Firebase Dynamic Links' DynamicLink: the Maven registry here does not serve com.google.firebase:firebase-dynamic-links.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * A long dynamic link: the domain URI prefix with the deep link in its "link" query parameter and
 * the platform and social parameters beside it ("apn", "ibi", "isi", "st", "sd", "si").
 */
public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;
        private IosParameters iosParameters;
        private SocialMetaTagParameters socialMetaTagParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            this.iosParameters = iosParameters;
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters) {
            this.socialMetaTagParameters = socialMetaTagParameters;
            return this;
        }

        private Uri longLink() {
            if (domainUriPrefix == null || domainUriPrefix.isEmpty()) {
                throw new IllegalArgumentException("A domain URI prefix must be set.");
            }
            Uri prefix = Uri.parse(domainUriPrefix);
            Uri.Builder uri = prefix.buildUpon();
            if (prefix.getPath() == null || prefix.getPath().isEmpty()) {
                uri.path("/");
            }
            put(uri, "link", link == null ? null : link.toString());
            if (androidParameters != null) {
                put(uri, "apn", androidParameters.packageName);
            }
            if (iosParameters != null) {
                put(uri, "ibi", iosParameters.bundleId);
                put(uri, "isi", iosParameters.appStoreId);
            }
            if (socialMetaTagParameters != null) {
                put(uri, "st", socialMetaTagParameters.title);
                put(uri, "sd", socialMetaTagParameters.description);
                put(uri, "si", socialMetaTagParameters.imageUrl == null ? null : socialMetaTagParameters.imageUrl.toString());
            }
            return uri.build();
        }

        /** Completes with a short link that is the long link. */
        public Task<ShortDynamicLink> buildShortDynamicLink(int suffix) {
            // The suffix argument is ignored, so UNGUESSABLE and SHORT give the same link, and the
            // task is already complete when returned. In Firebase, the link service makes a short
            // link with that kind of suffix, and the task completes later.
            try {
                Uri longLink = longLink();
                ShortDynamicLink shortLink = () -> longLink;
                return Tasks.forResult(shortLink);
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
        }

        private static void put(Uri.Builder uri, String key, String value) {
            if (value != null) {
                uri.appendQueryParameter(key, value);
            }
        }
    }

    public static final class AndroidParameters {
        final String packageName;

        private AndroidParameters(String packageName) {
            this.packageName = packageName;
        }

        public static final class Builder {
            private final String packageName;

            public Builder(String packageName) {
                this.packageName = packageName;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName);
            }
        }
    }

    public static final class IosParameters {
        final String bundleId;
        final String appStoreId;

        private IosParameters(String bundleId, String appStoreId) {
            this.bundleId = bundleId;
            this.appStoreId = appStoreId;
        }

        public static final class Builder {
            private final String bundleId;
            private String appStoreId;

            public Builder(String bundleId) {
                this.bundleId = bundleId;
            }

            public Builder setAppStoreId(String appStoreId) {
                this.appStoreId = appStoreId;
                return this;
            }

            public IosParameters build() {
                return new IosParameters(bundleId, appStoreId);
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final String title;
        final String description;
        final Uri imageUrl;

        private SocialMetaTagParameters(String title, String description, Uri imageUrl) {
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
        }

        public static final class Builder {
            private String title;
            private String description;
            private Uri imageUrl;

            public Builder() {
            }

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setDescription(String description) {
                this.description = description;
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                this.imageUrl = imageUrl;
                return this;
            }

            public SocialMetaTagParameters build() {
                return new SocialMetaTagParameters(title, description, imageUrl);
            }
        }
    }
}
