/*
 * Checks the PostgreSQL service home's lookups against rows for provider 901 that are rebuilt
 * before the tests. The setup deletes the provider's rows child first: credentials, then
 * operations, configurations, translations and services. Reruns therefore start from the same
 * data. Languages 901 and 902 are inserted only when absent. Results are compared as sorted,
 * distinct service ids, so row order and duplicate rows do not matter.
 */
package model.plugins.difdb;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import model.dao.DataUtil;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Service lookups of provider 901: services 1 and 2 of application 1 (media 1 and 2), service 3 of
 * application 2; only service 1 is named in English. Group 901 holds credentials for services 1
 * and 3, group 902 for service 2.
 */
public class ServicePostgresqlHomeTest
{
	private static final ServicePostgresqlHome home = ServicePostgresqlHome.getHome();

	@BeforeClass
	public static void writeServices() throws Exception
	{
		Connection conn = DataUtil.getDIFdbConnection();
		try
		{
			// All statements go in one semicolon-separated string, which the PostgreSQL driver
			// runs with one execute.
			conn.createStatement().execute(
				"delete from difpublic.groupcredentials where groupid in (901, 902);" +
				"delete from difpublic.serviceconfigurationoperations where serviceconfigurationid in " +
				"  (select serviceconfigurationid from difpublic.serviceconfigurations where providerid = 901);" +
				"delete from difpublic.serviceconfigurations where providerid = 901;" +
				"delete from difpublic.messagetranslations where providerid = 901;" +
				"delete from difpublic.services where providerid = 901;" +
				"insert into difpublic.languages values (901, 'pt'), (902, 'en') on conflict do nothing;" +
				"insert into difpublic.services values (1, 901, 10), (2, 901, 20), (3, 901, 30);" +
				"insert into difpublic.messagetranslations values (10, 901, 901, 'Matriculas'), (10, 901, 902, 'Enrolments'), " +
				"  (20, 901, 901, 'Notas'), (30, 901, 901, 'Pagamentos');" +
				"insert into difpublic.serviceconfigurations (serviceid, providerid, applicationid, mediaid) values " +
				"  (1, 901, 1, 1), (2, 901, 1, 2), (3, 901, 2, 1);" +
				"insert into difpublic.serviceconfigurationoperations (serviceconfigurationid) " +
				"  select serviceconfigurationid from difpublic.serviceconfigurations where providerid = 901;" +
				"insert into difpublic.groupcredentials select case when sc.serviceid = 2 then 902 else 901 end, sco.serviceconfigurationoperationid " +
				"  from difpublic.serviceconfigurationoperations sco, difpublic.serviceconfigurations sc " +
				"  where sc.serviceconfigurationid = sco.serviceconfigurationid and sc.providerid = 901;");
		}
		finally
		{
			conn.close();
		}
	}

	private static List<Short> services(ArrayList<ServiceData> found)
	{
		// A TreeSet drops duplicates and sorts, e.g. rows for services 3, 1, 3 become [1, 3].
		TreeSet<Short> ids = new TreeSet<Short>();
		for (ServiceData service : found)
			ids.add(service.getCdService());
		return new ArrayList<Short>(ids);
	}

	private static List<Short> services(int... ids)
	{
		// The cast makes the expected elements Short, so equals matches the ids that were found.
		List<Short> list = new ArrayList<Short>();
		for (int id : ids)
			list.add((short) id);
		return list;
	}

	@Test
	public void lookupFilters() throws Exception
	{
		// Null application and media apply no filter. The language chooses the name, so English
		// finds only service 1, the one named in English.
		assertEquals(services(1, 2, 3), services(home.findAll("901", null, null, "pt")));
		assertEquals(services(1), services(home.findAll("901", null, null, "en")));
		// Application 1 on media 2 narrows the result to service 2.
		assertEquals(services(2), services(home.findAll("901", "1", "2", "pt")));
		// The fourth argument is a comma-separated list of service ids; with media 1 it keeps
		// services 1 and 3.
		assertEquals(services(1, 3), services(home.findServices("901", null, "1", "1, 3", "pt")));
		assertEquals(services(1), services(home.findByUserAppMedia("ana", new Short[] {901, 902}, "1", null, "2", "pt")));
		ServiceData service = home.findServices("901", "2", null, "3", "pt").get(0);
		// Service 3 sits on application 2 and media 1 and is named Pagamentos in language 901.
		assertEquals(Arrays.asList((short) 2, (short) 1, "Pagamentos"), Arrays.asList(service.getCdApplication(), service.getCdMedia(), service.getNmService()));
	}

	@Test
	public void lookupThroughGroupCredentials() throws Exception
	{
		Short[] groups = new Short[] {901};
		// Only services whose operations are credited to the given groups are found. Group 901
		// holds services 1 and 3, and adding application 2 leaves only 3.
		assertEquals(services(1, 3), services(home.findByUserAppMediaIncluded(7L, groups, (short) 901, null, null, (short) 901, null)));
		assertEquals(services(3), services(home.findByUserAppMediaIncluded(7L, groups, (short) 901, (short) 2, null, (short) 901, null)));
		assertEquals(services(1), services(home.findByUserAppMediaIncluded(7L, groups, (short) 901, null, (short) 1, (short) 901, "1,2")));
		// Group 902 alone finds service 2, and a null group array finds none.
		assertEquals(services(2), services(home.findByUserAppMediaIncluded(7L, new Short[] {902}, null, null, null, (short) 901, null)));
		assertEquals(services(), services(home.findByUserAppMediaIncluded(7L, null, null, null, null, (short) 901, null)));
	}
}
