/*
 * Fills ApiRegistry with seven service instances, each built from the given context and registered
 * under its own class, so later lookups by class find them.
 */
package app.setup;

import android.content.Context;

import app.api.ActivityService;
import app.api.ApiRegistry;
import app.api.ConfigService;
import app.api.ExchangeService;
import app.api.NoticeService;
import app.api.RedeemService;
import app.api.UploadService;
import app.api.UserService;

public class ServiceRegistrar {
    public static void registerServices(Context context) {
        ApiRegistry.registerApi(UserService.class, new UserService(context));
        ApiRegistry.registerApi(ActivityService.class, new ActivityService(context));
        ApiRegistry.registerApi(UploadService.class, new UploadService(context));
        ApiRegistry.registerApi(NoticeService.class, new NoticeService(context));
        ApiRegistry.registerApi(ConfigService.class, new ConfigService(context));
        ApiRegistry.registerApi(RedeemService.class, new RedeemService(context));
        ApiRegistry.registerApi(ExchangeService.class, new ExchangeService(context));
    }
}
