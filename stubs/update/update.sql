-- Stand-in for the update server's SQL.
CREATE TABLE IF NOT EXISTS atualizacao (versao VARCHAR(20) PRIMARY KEY, aplicada TIMESTAMP);
MERGE INTO atualizacao (versao, aplicada) KEY (versao) VALUES ('1.0.0', CURRENT_TIMESTAMP);
