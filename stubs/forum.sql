-- Stand-in for the forum program's own database: only the tables, columns and sequences that
-- model.plugins.forum uses. Safe to load again.
create sequence if not exists phpbb_users_id_seq;
create sequence if not exists phpbb_groups_id_seq;
create sequence if not exists phpbb_forums_id_seq;

create table if not exists phpbb_users (
	user_id integer primary key,
	username varchar(25) not null unique,
	user_email varchar(255),
	user_password varchar(32),
	user_level smallint,
	user_regdate integer,
	user_posts integer,
	user_dateformat varchar(14),
	user_active smallint
);

create table if not exists phpbb_groups (
	group_id integer primary key default nextval('phpbb_groups_id_seq'),
	group_type smallint,
	group_name varchar(40) not null,
	group_description varchar(255),
	group_moderator integer,
	group_single_user smallint
);

create table if not exists phpbb_user_group (
	group_id integer,
	user_id integer
);

create table if not exists phpbb_forums (
	forum_id smallint primary key default nextval('phpbb_forums_id_seq'),
	cat_id integer,
	forum_name varchar(150),
	forum_desc text,
	forum_status smallint
);

create table if not exists phpbb_auth_access (
	group_id integer,
	forum_id smallint,
	auth_view smallint,
	auth_read smallint,
	auth_post smallint,
	auth_reply smallint,
	auth_edit smallint,
	auth_delete smallint,
	auth_sticky smallint,
	auth_announce smallint,
	auth_vote smallint,
	auth_mod smallint
);
