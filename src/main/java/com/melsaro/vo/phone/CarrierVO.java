/*
 * Carrier record with a code, a name and its IP ranges. setIpRanges keeps the caller's list
 * reference and getIpRanges hands back that same list, so edits made to it after setting show
 * through this object. The XStreamAlias annotation makes XStream use Carrier as the element name.
 */
package com.melsaro.vo.phone;

import com.melsaro.vo.base.BaseVO;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

/**
 * Operadora; cada item de ipRanges e uma faixa "ipInicial-ipFinal" conferida com IpUtils.verifyIpInRanges.
 */
@XStreamAlias("Carrier")
public class CarrierVO extends BaseVO {

	private static final long serialVersionUID = 7735019233578420519L;

	protected Long cod;
	protected String name;
	protected List<String> ipRanges;

	@Override
	public Long getCod() {
		return cod;
	}

	public void setCod(Long cod) {
		this.cod = cod;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getIpRanges() {
		return ipRanges;
	}

	public void setIpRanges(List<String> ipRanges) {
		this.ipRanges = ipRanges;
	}

}
