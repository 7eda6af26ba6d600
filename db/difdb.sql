-- The project's own database: users, groups, their links and details, and the services that
-- ServicePostgresqlHome looks up. Safe to load again.
create schema if not exists difpublic;

create table if not exists difpublic.groups (
	groupid smallserial primary key,
	parentgroupid smallint,
	name varchar(100) not null,
	description varchar(255),
	internal boolean,
	basegroup boolean not null default false,
	identifier smallint,
	externalid varchar(100)
);

create table if not exists difpublic.users (
	userid bigserial primary key,
	loginname varchar(100) not null,
	username varchar(255),
	password varchar(100),
	emailaddress varchar(255),
	groupid smallint references difpublic.groups,
	internal boolean,
	suspension boolean not null default false,
	externalid varchar(100)
);

create table if not exists difpublic.usergroups (
	userid bigint references difpublic.users,
	groupid smallint references difpublic.groups,
	primary key (userid, groupid)
);

create table if not exists difpublic.userdetails (
	userid bigint references difpublic.users,
	name varchar(100),
	value varchar(255),
	primary key (userid, name)
);

create table if not exists difpublic.groupdetails (
	groupid smallint references difpublic.groups,
	name varchar(100),
	value varchar(255),
	primary key (groupid, name)
);

create table if not exists difpublic.languages (
	languageid smallint primary key,
	name varchar(50) not null
);

create table if not exists difpublic.services (
	serviceid smallint,
	providerid smallint,
	namemessageid integer not null,
	primary key (serviceid, providerid)
);

create table if not exists difpublic.messagetranslations (
	messageid integer,
	providerid smallint,
	languageid smallint references difpublic.languages,
	message varchar(255),
	primary key (messageid, providerid, languageid)
);

create table if not exists difpublic.serviceconfigurations (
	serviceconfigurationid serial primary key,
	serviceid smallint,
	providerid smallint,
	applicationid smallint,
	mediaid smallint,
	foreign key (serviceid, providerid) references difpublic.services
);

create table if not exists difpublic.serviceconfigurationoperations (
	serviceconfigurationoperationid serial primary key,
	serviceconfigurationid integer references difpublic.serviceconfigurations
);

create table if not exists difpublic.groupcredentials (
	groupid smallint,
	serviceconfigurationoperationid integer references difpublic.serviceconfigurationoperations,
	primary key (groupid, serviceconfigurationoperationid)
);
