package example;

import com.melsaro.parameter.ParameterUtils;
import com.melsaro.soa.content.SoaContentUtils;
import com.melsaro.soa.phone.SoaPhoneUtils;
import com.melsaro.vo.content.ContentVO;
import com.melsaro.vo.content.DirectoryVO;
import com.melsaro.vo.phone.ProfileVO;

/**
 * Exemplo de uso da biblioteca contra os servicos SOA de config.properties (o substituto de stubs/):
 * identifica um aparelho pelo user agent, carrega um diretorio e busca conteudo.
 */
public class SoaExample {

	public static void main(String[] args) throws Exception {
		// The ParameterUtils instance for "example" is created before any SOA call is made.
		ParameterUtils.getInstance("example");

		// The device, carrier and area code of the profile are read without null checks, so this
		// access must match all three.
		ProfileVO profile = SoaPhoneUtils.identifyAccess("10.0.1.5", "Mozilla/5.0 (iPhone; CPU iPhone OS 4_0 like Mac OS X)", "5511999990001");
		System.out.println("Aparelho: " + profile.getDeviceVO().getName() + ", operadora: " + profile.getCarrierVO().getName()
				+ ", DDD: " + profile.getAreaCodeVO().getCode());

		DirectoryVO directory = SoaContentUtils.loadDirectory(3L);
		// The directory and its content count are loaded with two separate calls.
		System.out.println("Diretorio 3: " + directory.getName() + " (" + SoaContentUtils.getContentCountByDirectory(3L) + " conteudos)");

		for (ContentVO content : SoaContentUtils.searchContent(1L, "copa", 1L, 0, 10, ContentVO.ORDER_FIELD_DATE_DESC))
			System.out.println("Busca \"copa\": " + content.getCod() + " - " + content.getVarchar1());
	}

}
