package ads.api;

import com.optimobi.ads.optBean.net.AdConfigReq;
import com.optimobi.ads.optBean.net.AdConfigRsp;

import util.GsonUtil;

/**
 * The ad config request: the request body is posted as JSON to the config address and the answer
 * read as an AdConfigRsp.
 */
public final class AdConfigService {
    public final String url;

    public AdConfigService(String url) {
        this.url = url;
    }

    public ApiCall<AdConfigRsp> requestConfig(AdConfigReq req) {
        return new ApiCall<>(url, GsonUtil.getGson().toJson(req), AdConfigRsp.class);
    }
}
