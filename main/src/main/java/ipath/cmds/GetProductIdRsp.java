package ipath.cmds;

import main.gui.RequestLicenseKeyDialog;

import project.api.data.ProductId;

/**	This class contains the product id that was returned from the iPath
 *	appliance.
 *
 */
public class GetProductIdRsp extends RspBase
	implements Runnable
{
	public Object parentWindow;

	/**
	 * Queued by the command only after productId is set, so it is not null here. The parent must
	 * be a RequestLicenseKeyDialog.
	 */
	public void run()
	{
		ensureEventThread();

		// process the response by displaying the data
		RequestLicenseKeyDialog dlg;
		dlg = (RequestLicenseKeyDialog)parentWindow;

		dlg.GetProdIdField(1).setText(productId.getProductId1());
		dlg.GetProdIdField(2).setText(productId.getProductId2());
	}

	public ProductId productId = null;
}
