/*
 * Splits one "#"-joined argument string into three values and passes them to the view as activity
 * rules when start() runs. The constructor registers this presenter with the view and creates the
 * address request model.
 */
package xywg.garbage.user.presenter2;

import android.content.Context;

import xywg.garbage.user.contract.AddressView2;
import xywg.garbage.user.contract.ArgsContract;
import xywg.garbage.user.request.AddressRequests;

public class ArgsPresenter extends BasePresenter implements ArgsContract {

    private AddressView2 view;
    private String arguments;
    private AddressRequests model;

    public ArgsPresenter(Context context, String arguments, AddressView2 view) {
        super(context);
        this.view = view;
        this.arguments = arguments;
        view.setPresenter(this);
        if (model == null) {
            this.model = new AddressRequests(context);
        }
    }

    @Override
    public void start() {
        if (arguments != null) {
            // arguments holds three "#"-separated parts
            String[] args = arguments.split("#");
            // Fewer than three parts shows nothing, and parts past the third are ignored:
            // "a#b#c#d" passes a, b and c. Java's split drops trailing empty parts, so "a#b#"
            // gives only two parts and nothing is shown.
            if (args.length > 2) {
                view.showActivityRule(args[0], args[1], args[2]);
            }
        }
    }
}
